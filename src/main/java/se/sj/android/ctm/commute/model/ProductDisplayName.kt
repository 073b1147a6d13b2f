/*
 * Holds the name parts that StationDeparture joins with spaces into one label.
 */
package se.sj.android.ctm.commute.model

class ProductDisplayName(
        val producerName: String,
        val productCodeName: String?,
        val transportId: String?
)
