/*
 * List item pairing a BookableDiscount with its selection state. Identity is the primary variant
 * id alone, so toggling isSelected changes contents but not identity, and the row updates in
 * place.
 */
package se.sj.android.purchase.discounts.select

import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.util.DiffUtilItem

data class DiscountItem(val discount: BookableDiscount, val isSelected: Boolean) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean = other is DiscountItem &&
        discount.primaryVariant.id == other.discount.primaryVariant.id

    override fun hasSameContents(other: DiffUtilItem): Boolean = this == other
}
