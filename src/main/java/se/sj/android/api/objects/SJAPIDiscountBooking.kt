/*
 * Wraps a single shopping cart token string for a discount booking.
 */
package se.sj.android.api.objects

data class SJAPIDiscountBooking(val shoppingCartToken: String)
