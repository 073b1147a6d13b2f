/*
 * One leg of a departure, with its times, stations, train details, its index, and flags for its
 * links above and below and whether it is last.
 */
package se.sj.android.movingo.departures

import org.threeten.bp.Duration
import org.threeten.bp.LocalTime

data class MovingoDepartureSegment(
	val departureTime: LocalTime,
	val arrivalTime: LocalTime,
	val duration: Duration,
	val fromStationName: String,
	val toStationName: String,
	val trainType: Int,
	val trainDetails: String,
	val segmentIndex: Int,
	val isConnectedTop: Boolean,
	val isConnectedBottom: Boolean,
	val isLast: Boolean,
)
