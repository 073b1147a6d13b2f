/*
 * Bundles the screen state, thirteen callbacks and two integers into an object that runs as a
 * composable body taking a Composer and a change bitmask. Each call passes every value on to
 * screenLambda16Content, and this class adds no logic of its own.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.Composer
import java.time.LocalDate

class PurchaseDepartureDetailsScreenLambda16(
    val state: PurchaseDepartureDetailsState,
    val onSelected: (SeatSelectionState) -> Unit,
    val onChanged: (PassengerSelectionState) -> Unit,
    val onOpen: () -> Unit,
    val onClose: () -> Unit,
    val onReset: () -> Unit,
    val onConfirm: () -> Unit,
    val onTimeChange: (Boolean) -> Unit,
    val onDateChange: (LocalDate) -> Unit,
    val onClassChange: (Boolean) -> Unit,
    val onFlexChange: (Any?) -> Unit,
    val onAction: () -> Unit,
    val onLabel: (Any?) -> Unit,
    val index: Int,
    val count: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, `$changed`: Int) {
    // Arguments are matched by position, so swapping same-typed callbacks such as onOpen and
    // onClose would still compile but would wire up the wrong action.
    screenLambda16Content(
      state,
      onSelected,
      onChanged,
      onOpen,
      onClose,
      onReset,
      onConfirm,
      onTimeChange,
      onDateChange,
      onClassChange,
      onFlexChange,
      onAction,
      onLabel,
      index,
      count,
      composer,
      `$changed`,
    )
  }
}
