/*
 * Holds one segment's progress fraction, its cancellation flags and whether replacement remarks
 * exist.
 */
package se.sj.android.peek

data class SegmentProgressState(
    val progress: Float,
    val isDepartureCancelled: Boolean,
    val isArrivalCancelled: Boolean,
    val hasReplacementRemarks: Boolean,
)
