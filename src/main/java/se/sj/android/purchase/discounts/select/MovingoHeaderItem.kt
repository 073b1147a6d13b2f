/*
 * Singleton marker row for a DiffUtil list; matches only itself.
 */
package se.sj.android.purchase.discounts.select

import se.sj.android.util.DiffUtilItem

internal object MovingoHeaderItem : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is MovingoHeaderItem
}
