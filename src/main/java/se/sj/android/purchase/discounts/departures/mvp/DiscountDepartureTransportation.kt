/*
 * Holds one segment's transport details and formats them as a short label.
 */
package se.sj.android.purchase.discounts.departures.mvp

import se.sj.android.extensions.withStringBuilder

data class DiscountDepartureTransportation(
        val producerName: String,
        val productName: String?,
        val serviceBrandName: String?,
        val travelMethod: String,
        val isSJ: Boolean,
        val transportId: String?
) {
    /**
     * Trims the producer name and adds a space and the trimmed product name only when that name is
     * non-null, so " X " and "Y" give "X Y".
     */
    fun format(): String = withStringBuilder {
        append(producerName.trim())
        productName?.let {
            append(' ')
            append(it.trim())
        }
        toString()
    }
}
