/*
 * Waits 200 ms, then asks the view model to refresh. Cancelling the coroutine during the wait
 * skips the refresh.
 */
package se.sj.android.travelmode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TravelModeScreenUpdateOnExpandedEffectClosure1x1(
    private val viewModel: TravelModeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        viewModel.refresh()
    }
}
