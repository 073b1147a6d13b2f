/*
 * Carries one segment's seat selection as a serializable data class.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * Only serviceIdentifier and direction are required; the carriage, seat, preference, placement and
 * strategy fields default to null.
 */
@Serializable
data class ApiUpdateSegmentSeat(
    val serviceIdentifier: String,
    val direction: String,
    val carriageNumber: String? = null,
    val seatNumber: String? = null,
    val seatPreferenceCode: String? = null,
    val seatPlacementCode: String? = null,
    val seatStrategy: String? = null,
)
