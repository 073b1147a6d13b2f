/*
 * Models one stored train timetable row for a train number and date, plus a holder for the
 * adapters that convert its date and instants.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant
import java.time.LocalDate

data class StoredTrainTimetable(
        val _id: Long,
        val trainNumber: String,
        val date: LocalDate,
        val departureTime: Instant,
        val arrivalTime: Instant,
        val updatedAt: Instant,
) {

    /**
     * The date is stored as String, while the departure, arrival and update instants are stored as
     * Long.
     */
    class Adapter(
            val dateAdapter: ColumnAdapter<LocalDate, String>,
            val departureTimeAdapter: ColumnAdapter<Instant, Long>,
            val arrivalTimeAdapter: ColumnAdapter<Instant, Long>,
            val updatedAtAdapter: ColumnAdapter<Instant, Long>,
    )

}
