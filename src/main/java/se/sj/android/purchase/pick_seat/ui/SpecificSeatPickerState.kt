/*
 * Immutable snapshot of the specific-seat picker: the carriage options, the chosen carriage and
 * seat, validation errors typed by BasePickSeatViewModel, and flags for which inputs may be used.
 */
package se.sj.android.purchase.pick_seat.ui

import se.sj.android.purchase.pick_seat.BasePickSeatViewModel

data class SpecificSeatPickerState(
    val isSelected: Boolean,
    val carriages: List<String>,
    val selectedCarriage: String?,
    val selectedSeat: String?,
    val carriageError: BasePickSeatViewModel.ValidationError.CarriageError?,
    val seatNumberError: BasePickSeatViewModel.ValidationError.SeatNumberError?,
    val allowCloseTo: Boolean,
    val canSelectSeat: Boolean,
    val canSelectCarriage: Boolean,
    val canSpecifyCloseTo: Boolean,
) {
    companion object {
        private val defaultCarriages = listOf("1", "2", "3", "5")

        /**
         * Builds sample state with the first default carriage, "1", preselected, no seat or
         * errors, and close-to off but all three inputs enabled; only isSelected can be varied,
         * and it defaults to true.
         */
        fun preview(isSelected: Boolean = true) =
            SpecificSeatPickerState(
                isSelected = isSelected,
                carriages = defaultCarriages,
                selectedCarriage = defaultCarriages.first(),
                selectedSeat = null,
                carriageError = null,
                seatNumberError = null,
                allowCloseTo = false,
                canSelectSeat = true,
                canSelectCarriage = true,
                canSpecifyCloseTo = true,
            )
    }
}
