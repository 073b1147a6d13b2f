/*
 * Single purchase-button list entry whose isSameItem returns true for any other item.
 */
package se.sj.android.connectionguide.to.details

import se.sj.android.util.DiffUtilItem

internal object PurchaseButton : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = true
}
