/*
 * Wraps a TrafficTrain as a diffable list row. Rows count as the same item when train type and
 * timetable key match, and as unchanged only when all fields are equal.
 */
package se.sj.android.traffic

import se.sj.android.util.DiffUtilItem

data class TrainItem(
    val train: TrafficTrain,
    val trainType: TrainType,
    val isFirstItem: Boolean
) : DiffUtilItem {

    val isDeparture: Boolean
        get() = trainType == TrainType.DEPARTURES

    override fun isSameItem(other: DiffUtilItem): Boolean = when (other) {
        is TrainItem -> trainType == other.trainType && train.key == other.train.key
        else -> false
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean = equals(other)
}
