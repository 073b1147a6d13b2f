/*
 * Composable content for an animated-content slot keyed on whether the passenger travels on
 * InterRail. When true, it shows the InterRail reference input, wired to the change and remove
 * callbacks and to the reference error from state.errorState. Otherwise, it shows the travel-pass
 * picker for state.selectedTravelPass.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x5x2(
  private val state: AddPassengerScreenState,
  private val onPickTravelPass: () -> Unit,
  private val onInterRailReferenceChanged: (String) -> Unit,
  private val onRemoveInterRailReference: () -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

  @Composable
  override operator fun invoke(animatedContentScope: AnimatedContentScope, isInterRail: Boolean) {
    when {
      // If interRailReference is null while isInterRail is true, the let block is skipped and the
      // slot renders nothing.
      isInterRail -> state.interRailReference?.let { interRailReference ->
        InterRailInput(
          interRailReference = interRailReference,
          onInterRailReferenceChanged = onInterRailReferenceChanged,
          onRemoveInterRailReference = onRemoveInterRailReference,
          interRailReferenceError = state.errorState.interRailReferenceError,
        )
      }

      else -> PickTravelPass(
        instance = state.selectedTravelPass,
        onPickTravelPass = onPickTravelPass,
      )
    }
  }
}
