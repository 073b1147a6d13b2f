package se.sj.android.sjmg.model

import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate

/**
 * One train's run on one date, stop by stop, as the traffic information knows it.
 */
data class TrainTimetable(
	val trainNumber: String,
	val date: LocalDate,
	val otn: String?,
	val trainPosition: LatLng?,
	val productDescription: String?,
	val producerDescription: String?,
	val stops: List<Stop>,
)
