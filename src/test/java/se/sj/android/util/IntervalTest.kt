package se.sj.android.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Collapsing sorted intervals, as the discount and multiride validity periods use it: since both
 * ends are inclusive, intervals that overlap, lie inside one another or touch (the next starts one
 * millisecond after the end) merge; a gap of a millisecond or more keeps them apart.
 */
class IntervalTest {
    private fun ms(start: Long, end: Long) = Interval.ofEpochMilli(start, end)

    @Test
    fun touchingAndOverlappingIntervalsMergeAndOthersStayApart() {
        val collapsed = listOf(
            ms(0, 5), ms(6, 12),      // touching: 6 follows 5
            ms(7, 8),                 // inside the merged one
            ms(14, 20),               // a gap of one millisecond (13)
            ms(20, 25),               // sharing an end
            ms(30, 40), ms(35, 50),   // overlapping
        ).collapseSortedIntervals()

        assertEquals(listOf(ms(0, 12), ms(14, 25), ms(30, 50)), collapsed.toList())
        assertEquals(listOf(ms(3, 3)), sequenceOf(ms(3, 3)).collapseSortedIntervals().toList())
        assertTrue(emptyList<Interval>().collapseSortedIntervals().isEmpty())
    }
}
