/*
 * Base type for rows in the price details list, and each row reports its view type. DiffUtil
 * treats two rows as the same item only when they are fully equal, and by default any change
 * rebinds the row.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class PriceDetailsItem : DiffUtilComparable<PriceDetailsItem> {

    abstract val itemViewType: PriceDetailsViewType

    override fun hasSameContents(other: PriceDetailsItem): Boolean {
        return this == other
    }

    override fun isSameItem(other: PriceDetailsItem): Boolean {
        return this == other
    }

    open fun getChangePayload(oldItem: PriceDetailsItem): Any = BaseRecyclerViewAdapter.PAYLOAD_REBIND
}
