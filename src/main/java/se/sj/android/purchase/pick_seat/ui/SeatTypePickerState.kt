/*
 * State for the seat type picker. It holds the price, the seating and aisle option lists with the
 * current choice from each, and an optional validation error per preference. Option entries and
 * choices are nullable, and the expanded picker's label closures call getText() on each entry as
 * it stands.
 */
package se.sj.android.purchase.pick_seat.ui

import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel

data class SeatTypePickerState(
  val isSelected: Boolean,
  val price: Price?,
  val seatingOptions: List<SeatProperty?>,
  val aisleOptions: List<SeatProperty?>,
  val selectedSeatingOption: SeatProperty?,
  val selectedAisleOption: SeatProperty?,
  val featurePreferenceError: BasePickSeatViewModel.ValidationError.FeaturePreferenceError?,
  val placementPreferenceEr: BasePickSeatViewModel.ValidationError.PlacementPreferenceError?,
) {
  companion object {
    /**
     * The preview defaults to selected and lists four seating options and three aisle options,
     * each with an empty first argument. The selected options are separate instances whose first
     * argument is "test". Both errors are null, so no validation message appears.
     */
    fun preview(isSelected: Boolean = true) = SeatTypePickerState(
      isSelected = isSelected,
      price = Price.preview(),
      seatingOptions = listOf(
        SeatProperty("", "Ospecificerad"),
        SeatProperty("", "Plats med bord"),
        SeatProperty("", "Rullstolsplats"),
        SeatProperty("", "Handikappsplats"),
      ),
      aisleOptions = listOf(
        SeatProperty("", "Ospecificerad"),
        SeatProperty("", "Fönster"),
        SeatProperty("", "Gång"),
      ),
      selectedSeatingOption = SeatProperty("test", "Ospecificerad"),
      selectedAisleOption = SeatProperty("test", "Ospecificerad"),
      featurePreferenceError = null,
      placementPreferenceEr = null,
    )
  }
}
