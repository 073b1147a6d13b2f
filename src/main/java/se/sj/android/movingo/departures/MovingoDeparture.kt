/*
 * One departure with its times, duration and the ordered segments that make it up.
 */
package se.sj.android.movingo.departures

import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class MovingoDeparture(
	val id: String,
	val transportId: String?,
	val departureTime: LocalTime,
	val departureDate: LocalDate,
	val arrivalTime: LocalTime,
	val duration: Duration,
	val segments: List<MovingoDepartureSegment>,
) {
	/**
	 * Three segments give 2 changes. An empty segment list gives -1.
	 */
	val numberOfChanges: Int
		get() = segments.size - 1
}
