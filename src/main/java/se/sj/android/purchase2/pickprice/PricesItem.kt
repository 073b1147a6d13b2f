/*
 * An adapter row holding a journey's prices plus the flags, train type and producers needed to
 * render them.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.collect.ImmutableSortedSet

import se.sj.android.core.ProductFlavor
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableTrainType

data class PricesItem(
    val prices: TimetablePrices,
    val isOnlySJ: Boolean,
    val hasStandardPlusOnAllSegments: Boolean,
    val hasStandardPlusOnSomeSegments: Boolean,
    val trainType: TimetableTrainType,
    val haveChildInLap: Boolean,
    val producers: ImmutableSortedSet<String>, // already sorted
    val productFlavor: ProductFlavor,
) : PickJourneyPriceAdapterItem() {

    /**
     * Only the some-segments Standard Plus flag picks the variant row, and the all-segments flag
     * plays no part in the type.
     */
    override val itemViewType: PickJourneyPriceViewType =
            if (hasStandardPlusOnSomeSegments) PickJourneyPriceViewType.PricesStandardPlusAvailable
            else PickJourneyPriceViewType.Prices

    /**
     * Any PricesItem matches any other, whatever its prices or flags.
     */
    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is PricesItem
}
