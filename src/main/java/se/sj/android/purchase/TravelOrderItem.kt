/*
 * Immutable value pairing a travel interval with its start and end stations.
 */
package se.sj.android.purchase

import se.sj.android.api.objects.Station
import se.sj.android.util.Interval

data class TravelOrderItem(
    val duration: Interval,
    val startStation: Station,
    val endStation: Station,
)
