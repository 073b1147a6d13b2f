/*
 * Banner row holding a disruption message resource; any two such rows count as the same item.
 */
package se.sj.android.purchase.splash

import androidx.annotation.StringRes

import se.sj.android.util.DiffUtilItem

data class DisruptionItem(@StringRes val textRes: Int) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean = other is DisruptionItem
    override fun hasSameContents(other: DiffUtilItem) = this == other
}
