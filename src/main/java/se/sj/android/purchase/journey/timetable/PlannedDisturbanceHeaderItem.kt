/*
 * Wraps a planned disturbance as a diffable list item. Any header item counts as the same item as
 * any other header item, and their contents match only when the wrapped disturbances are equal as
 * data classes.
 */
package se.sj.android.purchase.journey.timetable

import se.sj.android.util.DiffUtilItem

/**
 * List header item for a planned disturbance.
 */
data class PlannedDisturbanceHeaderItem(val plannedDisturbance: PlannedDisturbance) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is PlannedDisturbanceHeaderItem
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return other is PlannedDisturbanceHeaderItem && other.plannedDisturbance == plannedDisturbance
    }
}
