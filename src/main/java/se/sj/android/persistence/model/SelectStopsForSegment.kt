/*
 * Holds one stop of a train timetable segment: station position, arrival and departure times and
 * tracks, delay and cancellation flags, plus optional code details.
 */
package se.sj.android.persistence.model

import java.time.ZonedDateTime

/**
 * Each time and track comes as a scheduled and an updated value; the last five fields are all
 * nullable, so a stop may carry none of them.
 */
data class SelectStopsForSegment(
    val _id: Long,
    val trainTimetableId: Int,
    val sortIndex: Int,
    val cannonicalSjApiId: String,
    val stationLatitude: Double?,
    val stationLongitude: Double?,
    val arrivalTimeScheduled: ZonedDateTime?,
    val arrivalTimeUpdated: ZonedDateTime?,
    val arrivalIsDelayed: Boolean,
    val arrivalTrackScheduled: String?,
    val arrivalTrackUpdated: String?,
    val arrivalCancelled: Boolean,
    val departureTimeScheduled: ZonedDateTime?,
    val departureTimeUpdated: ZonedDateTime?,
    val departureIsDelayed: Boolean,
    val departureTrackScheduled: String?,
    val departureTrackUpdated: String?,
    val departureCancelled: Boolean,
    val _id_: Long?,
    val trainTimetableStopId: Int?,
    val isDeparture: Boolean?,
    val code: String?,
    val description: String?,
)
