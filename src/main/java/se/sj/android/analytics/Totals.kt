/*
 * Module-internal immutable holder: two DataLayer prices plus a list of consumer strings.
 */
package se.sj.android.analytics

internal class Totals(val totalPrice: DataLayer.Price,
                      val totalPriceBookingFee: DataLayer.Price,
                      val consumers: List<String>)
