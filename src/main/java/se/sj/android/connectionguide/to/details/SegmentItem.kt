/*
 * Models the rows of a journey's segment list as a sealed family of data classes compared by a
 * DiffUtil-based list. Every row carries a segment index and a track. isSameItem uses data-class
 * equality, so a row counts as the same item only when its type and all fields match.
 */
package se.sj.android.connectionguide.to.details

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import org.threeten.bp.LocalDateTime

import se.sj.android.util.DiffUtilItem

sealed class SegmentItem : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = this == other

    abstract val segmentIndex: Int
    abstract val track: Track

    data class StationSegment(
        override val segmentIndex: Int,
        override val track: Track,
        val time: LocalDateTime?,
        val name: String?,
        val description: String?,
        @DrawableRes
        val icon: Int? = null,
        @ColorInt val color: Int? = null
    ) : SegmentItem()

    data class StopSegment(
        override val segmentIndex: Int,
        override val track: Track,
        val time: LocalDateTime?,
        val name: String?
    ) : SegmentItem()

    data class StopsSegment(
        override val segmentIndex: Int,
        override val track: Track,
        val nrStops: Int,
        val duration: Long?
    ) : SegmentItem()

    data class WalkSegment(
        override val segmentIndex: Int,
        override val track: Track,
        val distance: Int,
        val duration: Long?
    ) : SegmentItem()
}
