package se.sj.android.util

import com.melsanor.apputils.common.collect.ImmutableSortedSet

fun Sequence<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> = iterator().collapseSortedIntervals()

fun Iterable<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> = iterator().collapseSortedIntervals()

/**
 * Input must already be sorted by start; touching or overlapping neighbours merge. Example: [0,5]
 * and [6,9] become [0,9], while [0,5] and [7,9] stay apart.
 */
fun Iterator<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> {
    var lastInterval: Interval? = null
    val builder = ImmutableSortedSet.naturalOrder<Interval>()

    for (currentInterval in this) {
        lastInterval = if (lastInterval == null) {
            currentInterval
        } else {
            // A gap of one millisecond counts as touching, since ends are inclusive.
            if (currentInterval.startMillis - lastInterval.endMillisInclusive > 1 ) {
                builder.add(lastInterval)
                currentInterval
            } else {
                // Keeping the larger end lets an interval inside the previous one disappear.
                Interval.of(lastInterval.start, maxOf(lastInterval.endInclusive, currentInterval.endInclusive))
            }
        }
    }

    // Empty input yields an empty set.
    if (lastInterval != null) {
        builder.add(lastInterval)
    }

    return builder.build()
}
