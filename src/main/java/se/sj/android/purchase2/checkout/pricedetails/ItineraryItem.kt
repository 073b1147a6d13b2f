/*
 * Row data for ItineraryViewHolder: the producer text and the train drawable resource ids, which
 * that holder stacks into one image.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.collect.ImmutableList

data class ItineraryItem(
    val producers: String,
    val trainTypeResourceIds: ImmutableList<Int>
) : PriceDetailsItem() {
    override val itemViewType: PriceDetailsViewType get() = PriceDetailsViewType.Itinerary
}
