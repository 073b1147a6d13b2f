package se.sj.android.traffic.models

import android.location.Location
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.journey.models.TransportReplacement

data class SegmentTrafficInfo(
    val key: TrainTimetableKey?,
    val departure: SegmentTrafficInfoStop?,
    val arrival: SegmentTrafficInfoStop?,
) {
    /**
     * A bus or taxi replacement remark on the departure or arrival stop; bus is checked first.
     */
    val transportReplacement: TransportReplacement
        get() {
            val remarks = departure?.remarks.orEmpty() + arrival?.remarks.orEmpty()
            return when {
                remarks.any { it.isBusReplacement() } -> TransportReplacement.BUS
                remarks.any { it.isReplacementRemark() } -> TransportReplacement.TAXI
                else -> TransportReplacement.NONE
            }
        }

    /**
     * A cancelled departure that is replaced by a bus or taxi does not count as cancelled.
     */
    val isDepartureCanceled: Boolean
        get() = departure?.isCancelled == true && transportReplacement == TransportReplacement.NONE

    /**
     * Straight-line distance from the departure to the arrival station, or null when either has no
     * coordinate.
     */
    val travelDistanceMeters: Float?
        get() {
            val from = departure?.stationLocation ?: return null
            val to = arrival?.stationLocation ?: return null
            val results = FloatArray(1)
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
            return results[0]
        }

    val isMissingDepartureTime: Boolean
        get() = departure?.remarks?.any { it.isTimeMissingRemark() } == true

    val isMissingArrivalTime: Boolean
        get() = arrival?.remarks?.any { it.isTimeMissingRemark() } == true

    companion object {
        /**
         * Shared instance with no key and no stops, used where no traffic data is available.
         */
        val EMPTY = SegmentTrafficInfo(null, null, null)
    }
}
