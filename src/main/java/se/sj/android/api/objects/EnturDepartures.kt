/*
 * Wraps a single EnturData object, which holds the list of stop places.
 */
package se.sj.android.api.objects

data class EnturDepartures(
        val data: EnturData
)
