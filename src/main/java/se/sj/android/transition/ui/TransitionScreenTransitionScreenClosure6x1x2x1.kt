/*
 * Continue handler that passes selectedDate to onContinueClick. The date comes from the state
 * captured when this object was built.
 */
package se.sj.android.transition.ui

import java.time.LocalDate

internal class TransitionScreenTransitionScreenClosure6x1x2x1(
  private val onContinueClick: (LocalDate) -> Unit,
  private val state: TransitionScreenState,
) : () -> Unit {
  override fun invoke() {
    onContinueClick(state.selectedDate)
  }
}
