/*
 * Initializer that returns a new flag set to false, so the system transition details sheet starts
 * closed.
 */
package se.sj.android.transition.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TransitionScreenTransitionScreenShowSystemTransitionDetailsBottomSheetClosure2 : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
