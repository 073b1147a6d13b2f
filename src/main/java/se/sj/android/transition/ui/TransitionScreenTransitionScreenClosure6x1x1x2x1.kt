/*
 * Click handler that sets the shared calendar-sheet flag to true. Closure3x1 resets it to false
 * after a date is picked.
 */
package se.sj.android.transition.ui

import androidx.compose.runtime.MutableState

internal class TransitionScreenTransitionScreenClosure6x1x1x2x1(
  private val showCalendarBottomSheet: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    showCalendarBottomSheet.value = true
  }
}
