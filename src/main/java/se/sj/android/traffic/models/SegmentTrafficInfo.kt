package se.sj.android.traffic.models

import se.sj.android.api.parameters.TrainTimetableKey

data class SegmentTrafficInfo(
    val key: TrainTimetableKey?,
    val departure: SegmentTrafficInfoStop?,
    val arrival: SegmentTrafficInfoStop?,
) {
    companion object {
        /**
         * Shared instance with no key and no stops, used where no traffic data is available.
         */
        val EMPTY = SegmentTrafficInfo(null, null, null)
    }
}
