/*
 * Immutable snapshot of the seat map pane: a loading flag, an optional seat map, and flags for
 * problem selections and special requests.
 */
package se.sj.android.purchase.pick_seat

import se.sj.android.seatmap2.repository.SeatMapState

data class SeatMapPaneState(
    val isLoading: Boolean,
    val seatMapState: SeatMapState?,
    val hasSelectedUncertainSeat: Boolean,
    val hasSelectedUnavailableSeat: Boolean,
    val hasRequestedNoAnimals: Boolean,
    val hasRequestedEasyAccess: Boolean,
    val hasWheelChairSpecialNeed: Boolean,
    val hasPetSpecialNeed: Boolean
)
