package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so each key must appear when decoding unless the decoder's
 * configuration relaxes this; only the nullable ones accept null.
 */
@Serializable
data class ApiSeatMapCarriage(
    val carriageName: String,
    val carriageNumber: String,
    val type: String?,
    val petraType: String?,
    val blocked: Boolean?,
    val blockedReason: String?,
    val floorPlanDimensionHeight: Int?,
    val floorPlanDimensionWidth: Int?,
    val reversed: Boolean?,
    val seatHeight: Int?,
    val seatWidth: Int?,
    val sequenceNumber: Int,
    val bistro: Boolean?,
    val withAnimals: Boolean,
    val carriageComforts: List<String>,
    val seats: List<ApiSeatMapSeat>,
) {
    /**
     * The empty companion lets extension functions be declared on ApiSeatMapCarriage.Companion.
     */
    companion object;
}
