/*
 * State for the picker that keeps the current seats, holding a selection flag, those seats and an
 * optional price.
 */
package se.sj.android.purchase.pick_seat.ui

import se.sj.android.fagus.model.shared.Price

data class CurrentSeatsPickerState(
  val isSelected: Boolean,
  val currentSeatStates: List<CurrentSeatState>,
  val price: Price?,
) {
  companion object {
    /**
     * The three preview seats are drawn independently, so their numbers or carriages may repeat.
     * The preview defaults to not selected.
     */
    fun preview(
      isSelected: Boolean = false,
    ) = CurrentSeatsPickerState(
      isSelected = isSelected,
      price = Price.preview(),
      currentSeatStates = listOf(CurrentSeatState.preview(), CurrentSeatState.preview(), CurrentSeatState.preview())
    )
  }
}
