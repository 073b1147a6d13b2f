/*
 * Immutable record of a seat choice: option type, optional carriage, seat and preference values,
 * and a required strategy.
 */
package se.sj.android.purchase.pick_seat

import se.sj.android.fagus.model.shared.SeatProperty

data class SelectedSeatOptions(
    val type: PickSeatOptionsType,
    val carriageNumber: String?,
    val seatNumber: String?,
    val seatPreference: SeatProperty?,
    val aislePreference: SeatProperty?,
    val seatStrategy: PickSeatStrategy
)
