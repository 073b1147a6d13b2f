/*
 * List item wrapping a DisabledDiscount: two items are the same entry when both are
 * DisabledDiscountItem with equal primary variant ids, and their contents match by data-class
 * equality.
 */
package se.sj.android.purchase.discounts.select

import se.sj.android.purchase.discounts.mvp.DisabledDiscount
import se.sj.android.util.DiffUtilItem

data class DisabledDiscountItem(val discount: DisabledDiscount) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is DisabledDiscountItem
        && discount.primaryVariant.id == other.discount.primaryVariant.id

    override fun hasSameContents(other: DiffUtilItem) = this == other
}
