/*
 * A stateless list row for the matching-journey legend; every instance counts as the same item.
 */
package se.sj.android.purchase2.pickprice

object MatchingJourneyLegendItem : PickJourneyPriceAdapterItem() {
    override val itemViewType = PickJourneyPriceViewType.MatchingJourneyLegend

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is MatchingJourneyLegendItem
}
