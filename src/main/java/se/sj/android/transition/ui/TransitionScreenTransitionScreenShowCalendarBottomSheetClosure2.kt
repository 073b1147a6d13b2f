/*
 * Initializer that returns a new flag set to false, so the calendar sheet starts hidden.
 */
package se.sj.android.transition.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TransitionScreenTransitionScreenShowCalendarBottomSheetClosure2 : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
