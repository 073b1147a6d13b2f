/*
 * Supplies the content of an animated visibility block: a scroll button whose click launches a
 * coroutine that animates the shared scroll state to the stored y of the info message. The
 * coroutine scope, the scroll state and the position holder are captured at construction.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SeatMapDebugActivityOnCreateClosure1x1x2x4(
  private val coroutineScope: CoroutineScope,
  private val scrollState: ScrollState,
  private val infoMessagePosition: MutableState<Pair<Boolean, Float>>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // Scrolls down to the stored position of the hidden info message.
    ScrollToHiddenInfoMessageAction {
      // animateScrollTo suspends but onClick does not, so the scroll runs in the captured
      // coroutine scope.
      coroutineScope.launch {
        // The position is read at click time, not at construction, and truncated to an Int, so
        // 1234.7 becomes 1234 pixels.
        scrollState.animateScrollTo(infoMessagePosition.value.second.toInt())
      }
    }
  }
}
