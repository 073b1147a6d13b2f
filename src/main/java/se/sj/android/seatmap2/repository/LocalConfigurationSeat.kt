/*
 * Serializable seat record; uncertain and neighbours may be left out of the input and then default
 * to null.
 */
package se.sj.android.seatmap2.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class LocalConfigurationSeat(
    val id: String,
    val dir: String,
    val type: String,
    val uncertain: Boolean? = null,
    val frame: SeatFrame,
    val neighbours: List<String>? = null,
)
