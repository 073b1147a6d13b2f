/*
 * Scrolls a lazy list to a captured item index after a 100 ms pause, run as a suspend block; the
 * scope argument is not used.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TimetableScreenScrollToCurrentJourneyEffectClosure1x1x1(
    val listState: LazyListState,
    val currentJourneyIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        // Jumps straight to the item without animation.
        listState.scrollToItem(currentJourneyIndex)
    }
}
