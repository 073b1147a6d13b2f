/*
 * Singleton ResPlus row item; every ResPlusItem counts as the same item.
 */
package se.sj.android.purchase2.pickprice

object ResPlusItem : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.ResPlus

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is ResPlusItem
}
