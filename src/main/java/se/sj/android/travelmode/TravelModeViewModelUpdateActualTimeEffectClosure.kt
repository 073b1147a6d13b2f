/*
 * Sets the view model's actualTime to the current time, passed through stripSeconds, at once and
 * then every minute while the lifecycle is at least STARTED.
 */
package se.sj.android.travelmode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.common.utils.runAndRepeatOnEveryMinute

internal class TravelModeViewModelUpdateActualTimeEffectClosure(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TravelModeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Uses STARTED rather than RESUMED, so the time keeps updating while the screen is visible
        // but paused.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            runAndRepeatOnEveryMinute {
                viewModel.actualTime.value = ZonedDateTime.now().stripSeconds()
            }
        }
    }
}
