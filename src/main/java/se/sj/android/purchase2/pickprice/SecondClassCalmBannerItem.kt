/*
 * List item wrapping an information banner; every SecondClassCalmBannerItem is the same item,
 * whatever banner it holds.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.informationbanner.InformationBanner

data class SecondClassCalmBannerItem(
    val banner: InformationBanner,
) : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.SecondClassCalmBanner

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is SecondClassCalmBannerItem
}
