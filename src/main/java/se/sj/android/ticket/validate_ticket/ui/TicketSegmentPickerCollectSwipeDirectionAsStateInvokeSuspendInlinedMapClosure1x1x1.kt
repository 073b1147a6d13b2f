/*
 * Wraps a float flow so that collecting it yields swipe directions, each collection subscribing
 * upstream through a SwipeDirectionMapCollector.
 */
package se.sj.android.ticket.validate_ticket.ui

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketSegmentPickerCollectSwipeDirectionAsStateInvokeSuspendInlinedMapClosure1x1x1(
    private val upstream: Flow<Float>,
    private val previousOffset: AtomicReference<Float?>,
) : Flow<SwipeDirection> {
    override suspend fun collect(collector: FlowCollector<SwipeDirection>) {
        // Every collection gets the same previousOffset reference, so repeated collections compare
        // against the last offset stored by any of them.
        upstream.collect(
            SwipeDirectionMapCollector(
                collector, previousOffset
            )
        )
    }
}
