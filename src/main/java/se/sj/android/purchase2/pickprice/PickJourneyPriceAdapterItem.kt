/*
 * Base for all rows; two items have the same contents exactly when equals holds, which decides
 * whether a row is redrawn.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class PickJourneyPriceAdapterItem : DiffUtilComparable<PickJourneyPriceAdapterItem> {
    abstract val itemViewType: PickJourneyPriceViewType
    override fun hasSameContents(other: PickJourneyPriceAdapterItem) = equals(other)
}
