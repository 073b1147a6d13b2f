/*
 * Content for an animated-visibility block. It shows the state's transition info banner, full
 * width with 16 dp of padding below. Tapping the banner sets a shared flag to true, which opens
 * the system transition details sheet.
 */
package se.sj.android.transition.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TransitionScreenTransitionScreenClosure6x1x1x1(
  private val state: TransitionScreenState,
  private val showSystemTransitionDetailsBottomSheet: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // A null banner draws nothing, and the scope argument is never used. The tap handler is
    // remembered with the flag as key, so it is rebuilt only when the flag object changes.
    state.transitionInfoBanner?.let { transitionInfoBanner ->
      TransitionInfo(
        Modifier
          .fillMaxWidth()
          .padding(bottom = 16.dp),
        transitionInfoBanner,
        remember(showSystemTransitionDetailsBottomSheet) {
          { showSystemTransitionDetailsBottomSheet.value = true }
        },
      )
    }
  }
}
