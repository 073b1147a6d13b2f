/*
 * Turns a stream of float offsets into swipe directions by comparing each offset with the last one
 * held in a shared AtomicReference, then passing the direction downstream.
 */
package se.sj.android.ticket.validate_ticket.ui

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

class SwipeDirectionMapCollector(
    private val collector: FlowCollector<SwipeDirection>,
    private val previousOffset: AtomicReference<Float?>,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val secondsOffset = value

        // A growing offset compared to the previous emission means a downward swipe
        val direction = when {
            // The reference must already hold a value before the first emission, or the !! throws;
            // an equal offset counts as Up.
            secondsOffset > previousOffset.get()!! -> SwipeDirection.Down
            else -> SwipeDirection.Up
        }

        // Stored only after the comparison, so 1.0 then 3.5 gives Down, and a following 2.0 gives
        // Up.
        previousOffset.set(secondsOffset)

        collector.emit(direction)
    }
}
