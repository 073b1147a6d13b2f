/*
 * Bundles a modifier, the class and flexibility picker states, their callbacks and their
 * visibility flags into a composable body taking a Composer and a change bitmask. Each call passes
 * them all on to screenLambda2Content unchanged.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class PurchaseDepartureDetailsScreenLambda2(
    val modifier: Modifier,
    val classPickerState: ClassPickerState,
    val flexibilityPickerState: FlexibilityPickerState,
    val onClassSelected: (Boolean) -> Unit,
    val onFlexibilityOpen: () -> Unit,
    val onFlexibilityClose: () -> Unit,
    val classPickerVisible: MutableState<Boolean>,
    val onFlexibilitySelected: (Boolean) -> Unit,
    val flexibilityVisible: MutableState<Boolean>,
    val index: Int,
    val count: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, `$changed`: Int) {
    // Both visibility flags are MutableState, so the callee shares the caller's state holders
    // rather than getting snapshots of them.
    screenLambda2Content(
      modifier,
      classPickerState,
      flexibilityPickerState,
      onClassSelected,
      onFlexibilityOpen,
      onFlexibilityClose,
      classPickerVisible,
      onFlexibilitySelected,
      flexibilityVisible,
      index,
      count,
      composer,
      `$changed`,
    )
  }
}
