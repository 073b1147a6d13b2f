package se.sj.android.account.points.events

import se.sj.android.util.DiffUtilItem

/**
 * Trailing details item that is always added at the end of the list.
 */
object Details : DiffUtilItem {
    /**
     * There is only one instance, so any other Details item counts as the same item.
     */
    override fun isSameItem(other: DiffUtilItem) = true
}
