/*
 * Shows a hidden-info action inside an AnimatedVisibility block. Tapping it launches a coroutine
 * that logs the offset of the first unseen message and then scrolls there over one second.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PickSeatScreenPickSeatScreenClosure2x4x3(
	val coroutineScope: CoroutineScope,
	val unseenMessageTrackerState: HasSeenTrackerState,
	val scrollState: ScrollState,
) : @Composable (AnimatedVisibilityScope) -> Unit {
	@Composable
	override operator fun invoke(
		@Suppress("UNUSED_PARAMETER") animatedVisibilityScope: AnimatedVisibilityScope,
	) {
		HiddenInfoMessageAction {
			// Scroll down to the position of the first unseen message
			coroutineScope.launch {
				// yOffset is read when the coroutine runs, not during composition, so the latest
				// tracked offset is used. toInt truncates, so 512.7 becomes 512.
				Timber.w("Should scroll to " + unseenMessageTrackerState.yOffset.floatValue)
				scrollState.animateScrollTo(
					unseenMessageTrackerState.yOffset.floatValue.toInt(),
					tween(durationMillis = 1000),
				)
			}
		}
	}
}
