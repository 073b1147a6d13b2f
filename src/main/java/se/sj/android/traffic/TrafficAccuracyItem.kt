/*
 * List item that shows the traffic accuracy for a station. Any two such items count as the same
 * row.
 */
package se.sj.android.traffic

import se.sj.android.util.DiffUtilItem

data class TrafficAccuracyItem(
    val accuracy: TrafficAccuracy,
    val stationName: String,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is TrafficAccuracyItem

    override fun hasSameContents(other: DiffUtilItem): Boolean =
        this == other
}
