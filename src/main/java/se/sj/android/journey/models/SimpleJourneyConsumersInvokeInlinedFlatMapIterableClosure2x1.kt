/*
 * Expands a segment into a lazy sequence of its tickets, for flat-mapping segments into tickets.
 */
package se.sj.android.journey.models

import kotlin.sequences.Sequence

class SimpleJourneyConsumersInvokeInlinedFlatMapIterableClosure2x1 : (SimpleSegment) -> Sequence<SimpleTicket> {
    override fun invoke(segment: SimpleSegment): Sequence<SimpleTicket> = segment.tickets.asSequence()
}
