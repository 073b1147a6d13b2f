package se.sj.android.sjmg.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Names the timetable of train [trainNumber] on [date], seen from the station the traveller
 * boards at ([departureStationId], an SJ API station id) when known.
 */
@Parcelize
data class TrainTimetableKey(
	val departureStationId: String?,
	val trainNumber: String,
	val date: LocalDate,
) : Parcelable
