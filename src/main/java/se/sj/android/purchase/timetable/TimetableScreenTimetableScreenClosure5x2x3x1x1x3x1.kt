/*
 * Scrolls the screen state's list to index 0 with animation, and suspends until the scroll
 * finishes.
 */
package se.sj.android.purchase.timetable

import kotlinx.coroutines.CoroutineScope

internal class TimetableScreenTimetableScreenClosure5x2x3x1x1x3x1(
    private val state: TimetableScreenState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.listState.animateScrollToItem(0)
    }
}
