/*
 * Search row of the splash list; any two SearchItems count as the same row and differ only by
 * their icon.
 */
package se.sj.android.purchase.splash

import androidx.annotation.DrawableRes

import se.sj.android.util.DiffUtilItem

/**
 * @param travelPassIcon Null for default icon.
 */
data class SearchItem(
        @DrawableRes val travelPassIcon: Int? = null
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is SearchItem
    override fun hasSameContents(other: DiffUtilItem) = this == other
}
