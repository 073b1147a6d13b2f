// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list item of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

object FamilyDiscountItem : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.FamilyDiscount

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is FamilyDiscountItem
}
