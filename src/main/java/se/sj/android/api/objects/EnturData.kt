/*
 * Holds the stop places that EnturDepartures carries in its data field.
 */
package se.sj.android.api.objects

data class EnturData(
        val stopPlaces: List<EnturStopPlace>
)
