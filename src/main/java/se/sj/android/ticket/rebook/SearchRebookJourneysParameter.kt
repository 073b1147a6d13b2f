/*
 * Carries the inputs for a rebooking journey search: route, date, direction, passengers with their
 * special needs, and optional extra filters.
 */
package se.sj.android.ticket.rebook

import java.time.LocalDate

import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.repository.AdditionalFiltersParameter

/**
 * As a data class, equality compares every field.
 */
internal data class SearchRebookJourneysParameter(
    val origin: Station,
    val destination: Station,
    val departureDate: LocalDate,
    val direction: SearchJourneyDirection,
    val passengerIds: List<String>,
    val specialNeeds: List<Pair<String, String>>,
    val additionalFilters: AdditionalFiltersParameter?,
)
