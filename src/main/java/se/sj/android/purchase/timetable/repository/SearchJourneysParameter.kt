/*
 * Groups the inputs of one journey search, with optional extra filters nested as
 * AdditionalFiltersParameter.
 */
package se.sj.android.purchase.timetable.repository

import java.time.LocalDate
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection

/**
 * Only corporateAgreementId and additionalFilters may be null. The lists are required, though they
 * may be empty.
 */
data class SearchJourneysParameter(
    val date: LocalDate,
    val originId: String,
    val destinationId: String,
    val direction: SearchJourneyDirection,
    val passengers: List<Passenger>,
    val corporateAgreementId: String?,
    val promoCodes: List<String>,
    val additionalFilters: AdditionalFiltersParameter?,
)
