/*
 * A placeholder row for a search with no matches. Any two such items count as the same row, and
 * their contents differ only when the filter text differs.
 */
package se.sj.android.stationpicker

import se.sj.android.util.DiffUtilItem

open class SearchEmptyStateItem(@JvmField var filter: String?) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem): Boolean = other is SearchEmptyStateItem

    override fun hasSameContents(other: DiffUtilItem): Boolean = other is SearchEmptyStateItem && filter == other.filter
}
