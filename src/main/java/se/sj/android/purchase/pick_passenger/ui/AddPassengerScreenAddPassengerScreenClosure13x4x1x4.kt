/*
 * Composable content for an animated-visibility slot that shows the child-in-lap banner at full
 * width; tapping the banner sets the shared sheet state to ChildInLapInfo.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x4(
  private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

  @Composable
  override operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // remember keyed on the state holder keeps one lambda instance across recompositions, so the
    // banner gets a stable onClick; a new lambda is built only when a different MutableState is
    // passed.
    val onClick = remember(currentVisibleBottomSheet) { { currentVisibleBottomSheet.value = AddPassengerBottomSheet.ChildInLapInfo } }
    ChildInLapInfoBanner(modifier = Modifier.fillMaxWidth(), onClick = onClick)
  }
}
