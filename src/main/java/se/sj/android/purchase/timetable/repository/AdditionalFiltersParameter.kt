/*
 * Holds optional filters for a journey search. Each property defaults to null, so callers set only
 * the filters they need.
 */
package se.sj.android.purchase.timetable.repository

import java.time.LocalDateTime

data class AdditionalFiltersParameter(
    val onlyDirectJourneys: Boolean? = null,
    val departureDateTime: LocalDateTime? = null,
    val minTransferTime: String? = null,
    val allowedServiceTypes: List<String>? = null,
    val viaStations: List<String>? = null,
    val arrivalDateTime: LocalDateTime? = null,
)
