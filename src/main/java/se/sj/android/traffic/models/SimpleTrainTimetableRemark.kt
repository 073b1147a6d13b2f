package se.sj.android.traffic.models

import se.sj.android.api.objects.StationRemark

/**
 * A stored remark of a timetable stop: its code and its already formatted description. The code
 * tells replacement and missing-time remarks apart, as for [StationRemark].
 */
data class SimpleTrainTimetableRemark(
    val code: String,
    val description: String,
) {
    fun isBusReplacement(): Boolean = StationRemark.BUS_REMARKS.contains(code)

    fun isReplacementRemark(): Boolean = isBusReplacement() || StationRemark.TAXI_REMARKS.contains(code)

    fun isTimeMissingRemark(): Boolean = StationRemark.TIME_MISSING_REMARKS.contains(code)
}
