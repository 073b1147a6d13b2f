/*
 * Plain value holding an event's id, type and category strings.
 */
package se.sj.android.purchase.discounts.mvp

data class DiscountEvent(val id: String, val type: String, val category: String)
