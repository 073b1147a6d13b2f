/*
 * Carries the result of validating a rebook search: origin and destination stations, a departure
 * date read through ISOLocalDateSerializer, and two string identifiers.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.fagus.api.shared.ApiStation

/**
 * kotlinx.serialization matches each property by its name, so renaming one changes the key it
 * reads and writes.
 */
@Serializable
data class ApiValidateSearchRebookResponse(
    val origin: ApiStation,
    val destination: ApiStation,
    @Serializable(with = ISOLocalDateSerializer::class)
    val departureDate: LocalDate,
    val passengerIdsToken: String,
    val departureSearchId: String,
)
