package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

/**
 * One stop of a train timetable, with the train's arrival and departure there.
 */
@Serializable
data class ApiTrainTimeTableStop(
    val isArrived: Boolean,
    val isDeparted: Boolean,
    val isAlighting: Boolean,
    val isBoarding: Boolean,
    val station: ApiStation,
    val arrival: ApiStationInfo,
    val departure: ApiStationInfo,
)
