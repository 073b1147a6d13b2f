/*
 * Writes each received swipe direction into a Compose MutableState, so anything reading that state
 * sees the latest direction.
 */
package se.sj.android.ticket.validate_ticket.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class TicketSegmentPickerCollectSwipeDirectionAsStateClosure1x1x3(
    private val swipeDirection: MutableState<SwipeDirection>,
) : FlowCollector<SwipeDirection> {
    override suspend fun emit(value: SwipeDirection) {
        swipeDirection.value = value
    }
}
