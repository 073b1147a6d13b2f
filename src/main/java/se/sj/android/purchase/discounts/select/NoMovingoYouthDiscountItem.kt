/*
 * Singleton marker row for a DiffUtil list, equal only to itself.
 */
package se.sj.android.purchase.discounts.select

import se.sj.android.util.DiffUtilItem

internal object NoMovingoYouthDiscountItem : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is NoMovingoYouthDiscountItem
}
