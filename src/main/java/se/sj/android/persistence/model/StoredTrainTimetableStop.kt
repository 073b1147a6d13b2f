/*
 * Holds one stop row of a stored train timetable, plus the SQLDelight column adapters that convert
 * its non-primitive fields to and from stored values.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter
import java.time.ZonedDateTime

/**
 * Arrival and departure each carry a scheduled and an updated time and track, plus delay and
 * cancellation flags; the stop belongs to a timetable through trainTimetableId and is ordered by
 * sortIndex.
 */
data class StoredTrainTimetableStop(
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
) {
    /**
     * Supplies one adapter per converted column: the two Int columns are stored as Long, and each
     * of the four ZonedDateTime columns is stored as String.
     */
    class Adapter(
        val trainTimetableIdAdapter: ColumnAdapter<Int, Long>,
        val sortIndexAdapter: ColumnAdapter<Int, Long>,
        val arrivalTimeScheduledAdapter: ColumnAdapter<ZonedDateTime, String>,
        val arrivalTimeUpdatedAdapter: ColumnAdapter<ZonedDateTime, String>,
        val departureTimeScheduledAdapter: ColumnAdapter<ZonedDateTime, String>,
        val departureTimeUpdatedAdapter: ColumnAdapter<ZonedDateTime, String>,
    )
}
