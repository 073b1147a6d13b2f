package se.sj.android.purchase.pick_seat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/**
 * Both values are remembered separately so the state object can be rebuilt each composition while
 * the flags survive recomposition.
 */
@Composable
internal fun rememberHasSeenTrackerState() = HasSeenTrackerState(
  isHidden = remember { mutableStateOf(false) },
  yOffset = remember { mutableFloatStateOf(0f) },
)

/**
 * Calculate the y offset from the top of the Composable relative to the root composable, and perform actions based on
 * if the Composable has been seen or not.
 * [hideThreshold] determines when to perform actions and if set to 0 or less, this modifier does nothing.
 */
@Composable
internal fun Modifier.trackHasSeen(
  hideThreshold: Int,
  state: HasSeenTrackerState,
): Modifier {
  if (hideThreshold <= 0) return this

  val hasBeenSeen = remember { mutableStateOf(false) }
  // Once seen, the position callback is dropped for good, so later scrolling never marks the
  // content hidden again.
  if (hasBeenSeen.value) return this

  return this.onGloballyPositioned { coordinates ->
    val nowIsHidden = coordinates.positionInRoot().y > hideThreshold
    if (nowIsHidden) {
      // Only the largest offset seen while hidden is kept, e.g. 900 then 700 leaves 900.
      val newYOffset = coordinates.positionInRoot().y
      if (newYOffset > state.yOffset.floatValue) {
        state.yOffset.floatValue = newYOffset
      }
    }
    if (nowIsHidden != state.isHidden.value) state.isHidden.value = nowIsHidden

    // Reaching the threshold once resets the shared state, so callers see isHidden false and
    // offset 0.
    if (!nowIsHidden) {
      hasBeenSeen.value = true
      state.isHidden.value = false
      state.yOffset.floatValue = 0f
    }
  }
}
