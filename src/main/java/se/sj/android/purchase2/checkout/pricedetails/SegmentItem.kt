// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list item of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

data class SegmentItem(
    val fromStation: String,
    val toStation: String,
    val producer: String,
    val isSecondClassOnly: Boolean,
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType
        get() = PriceDetailsViewType.Segment
}
