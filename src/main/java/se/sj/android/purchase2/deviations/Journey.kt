/*
 * Display-only journey summary built from a TimetableJourney, with station names stored as
 * strings.
 */
package se.sj.android.purchase2.deviations

import org.threeten.bp.LocalDateTime

data class Journey(
	val journeyToken: String,
	val departureLocation: String,
	val arrivalLocation: String,
	val departureTime: LocalDateTime,
	val arrivalTime: LocalDateTime
)
