package se.sj.android.fagus.model.journey_search

import java.time.LocalDateTime

/**
 * A validated journey search: the passenger list it made and the ids of the outbound and return
 * departure searches, with when each stops being valid.
 */
data class ValidateJourneySearchResult(
    val passengerListId: String,
    val departureSearchId: String?,
    val returnDepartureSearchId: String?,
    val promoCodes: List<String>,
    val departureSearchExpires: LocalDateTime?,
    val returnDepartureSearchExpires: LocalDateTime?,
)
