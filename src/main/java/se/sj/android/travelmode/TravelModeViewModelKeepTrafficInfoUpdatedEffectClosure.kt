/*
 * Polls traffic info for the given timetable keys once a minute on the IO dispatcher through the
 * view model's repository, but only while the lifecycle is RESUMED, swallowing failures so the
 * loop keeps running.
 */
package se.sj.android.travelmode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.sj.android.fagus.common.utils.repeatOnEveryMinute
import se.sj.android.sjmg.model.TrainTimetableKey

internal class TravelModeViewModelKeepTrafficInfoUpdatedEffectClosure(
    private val trainTimetableKeys: List<TrainTimetableKey>,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TravelModeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no keys there is nothing to poll, so this returns at once without waiting on the
        // lifecycle.
        if (trainTimetableKeys.isEmpty()) return

        // Cancels the block when the lifecycle drops below RESUMED, restarts it on resume, and
        // suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Keeps the repository call off the caller's dispatcher.
            withContext(Dispatchers.IO) {
                repeatOnEveryMinute {
                    try {
                        viewModel.repository.updateTrafficInfoForJourney(trainTimetableKeys, false)
                    } catch (e: Exception) { // Ignored; the next minute's update tries again
                    }
                }
            }
        }
    }
}
