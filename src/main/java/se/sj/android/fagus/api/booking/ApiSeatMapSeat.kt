/*
 * Describes one seat in a booking seat map as a kotlinx-serializable data class; every field is
 * nullable, so any value may arrive as null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeatMapSeat(
    val blocked: Boolean?,
    val reversed: Boolean?,
    val seatNumber: String?,
    val compartmentNumber: String?,
    val inventoryClass: String?,
    val rowNumber: Int?,
    val rowPosition: Int?,
    val sequenceNumber: Int?,
    val carriageSeatProperties: List<ApiSeatMapCarriageSeatProperty>?,
    val xpos: Int?,
    val ypos: Int?
) {
    /**
     * The empty companion lets extension functions be declared on ApiSeatMapSeat.Companion.
     */
    companion object
}
