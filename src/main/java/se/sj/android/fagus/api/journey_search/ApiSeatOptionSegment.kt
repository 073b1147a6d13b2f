/*
 * Holds the seat-selection options for one journey segment as a serializable record: flags for
 * what can be chosen, placement and preference codes, strategy strings and carriages.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiSeatProperty

/**
 * No property has a default value, so decoding fails with a missing-field error unless every field
 * is present in the input.
 */
@Serializable
data class ApiSeatOptionSegment(
    val serviceIdentifier: String,
    val direction: String,
    val canSpecifySeat: Boolean,
    val canSpecifyCarriage: Boolean,
    val canSpecifyCloseTo: Boolean,
    val seatPlacementCodes: List<ApiSeatProperty>,
    val seatPreferenceCodes: List<ApiSeatProperty>,
    val seatStrategy: List<String>,
    val carriages: List<ApiCarriage>,
)
