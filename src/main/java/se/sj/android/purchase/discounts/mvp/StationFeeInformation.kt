/*
 * Discount information carrying only the name of a station with a fee.
 */
package se.sj.android.purchase.discounts.mvp

data class StationFeeInformation(val stationName: String) : DiscountInformation()
