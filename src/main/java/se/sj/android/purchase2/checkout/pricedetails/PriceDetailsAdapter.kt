/*
 * Flattens a list of journeys into the rows of a price details list and maps each row to its view
 * holder. Assigning journeyPriceInfo rebuilds the whole row list, walking journey, itinerary,
 * traveller and segment in order, and ends with one total row. getItemViewType,
 * createNewViewHolder and onBindViewHolder must agree: the item's view type picks the holder class
 * that onBindViewHolder later casts to. The extension members below turn each price model into its
 * row item.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import android.view.ViewGroup
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.api.objects.Price
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.R
import se.sj.android.api.objects.Name
import se.sj.android.util.purchaseTrainDrawable

/**
 * The listener goes only to the total price holder.
 */
class PriceDetailsAdapter(
    context: Context,
    private val listener: ClickListener,
) : DiffUtilComparableAdapter<PriceDetailsViewHolder, PriceDetailsItem>(context) {

    interface ClickListener {
        fun onFamilyDiscountInformationButtonClicked()
    }

    /**
     * Every assignment, including null, rebuilds all rows at once; null leaves the list empty.
     */
    var journeyPriceInfo: List<JourneyPriceInfo>? = null
        set(value) {
            field = value
            rebuildItems()
        }

    init {
        rebuildItems()
    }

    /**
     * For one journey with two itineraries, each with one traveller on one segment, the rows are
     * the journey header, then per itinerary a header, itinerary row, traveller, optional price,
     * placement and addon rows and a divider, and last the total.
     */
    private fun rebuildItems() {
        val items = mutableListOf<PriceDetailsItem>()

        journeyPriceInfo?.forEach { journey ->
            items += journey.journeyHeaderItem

            journey.itineraries.forEach { itinerary ->
                if (journey.itineraries.size > 1) {
                    items += itinerary.itineraryHeaderItem
                }

                items += itinerary.itineraryItem(context)

                itinerary.travellers.forEach { traveller ->
                    items += traveller.travellerItem
                    // Travellers whose itinerary price has no price class get no price row.
                    traveller.itineraryPriceItem?.let {
                        items += it
                    }

                    traveller.segments.forEach { segment ->
                        if (traveller.segments.size > 1) {
                            items += segment.segmentItem
                        }
                        segment.placementPrice?.let { placementPrice ->
                            items += placementPrice.placementPriceItem(context)
                        }

                        segment.addons.forEach { addonPriceInfo ->
                            items += addonPriceInfo.priceInfoItem
                        }
                    }
                }

                // One divider closes each itinerary, so a journey with two itineraries gets two.
                items += DividerItem
            }
        }

        // Journey totals are summed with reduce, which needs at least one journey, and a null list
        // adds no total row. Booking fees instead fold from Price.ZERO, skipping journeys without
        // one, and the family discount flag is set if any journey has it.
        journeyPriceInfo?.map { it.totalPrice }
            ?.reduce { acc, price -> acc + price }?.also { totalPrice ->
                items += TotalPriceItem(
                    totalPrice = totalPrice,
                    bookingFee = journeyPriceInfo?.mapNotNull { it.bookingFee }
                        ?.fold(Price.ZERO) { acc, price -> acc + price } ?: Price.ZERO,
                    hasFamilyDiscount = journeyPriceInfo?.any { it.hasFamilyDiscount } ?: false,
                )
            }

        setItems(items)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType.viewType
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): PriceDetailsViewHolder {
        // The when has no else branch, so each view type maps to exactly one holder class.
        return when (PriceDetailsViewType.fromViewType(viewType)) {
            PriceDetailsViewType.JourneyHeader -> JourneyHeaderViewHolder(parent)
            PriceDetailsViewType.ItineraryHeader -> ItineraryHeaderViewHolder(parent)
            PriceDetailsViewType.Itinerary -> ItineraryViewHolder(parent)
            PriceDetailsViewType.Traveller -> TravellerViewHolder(parent)
            PriceDetailsViewType.ItineraryPrice -> ItineraryPriceViewHolder(parent)
            PriceDetailsViewType.Segment -> SegmentViewHolder(parent)
            PriceDetailsViewType.PriceInfo -> PriceInfoViewHolder(parent)
            PriceDetailsViewType.TotalPrice -> TotalPriceViewHolder(parent, listener)
            PriceDetailsViewType.Divider -> DividerViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: PriceDetailsViewHolder, position: Int) {
        // The casts hold only while each item's view type leads to the holder class cast here;
        // dividers have nothing to bind.
        when (val item = getItem(position)) {
            is JourneyHeaderItem -> (holder as JourneyHeaderViewHolder).bind(item)
            is ItineraryHeaderItem -> (holder as ItineraryHeaderViewHolder).bind(item)
            is ItineraryItem -> (holder as ItineraryViewHolder).bind(item)
            is TravellerItem -> (holder as TravellerViewHolder).bind(item)
            is ItineraryPriceItem -> (holder as ItineraryPriceViewHolder).bind(item)
            is SegmentItem -> (holder as SegmentViewHolder).bind(item)
            is PriceInfoItem -> (holder as PriceInfoViewHolder).bind(item)
            is TotalPriceItem -> (holder as TotalPriceViewHolder).bind(item)
            DividerItem -> Unit
        }
    }
}

/**
 * Stations come from the first and last itinerary, times from the journey itself; this needs at
 * least one itinerary, as first() and last() throw on an empty list.
 */
val JourneyPriceInfo.journeyHeaderItem: JourneyHeaderItem
    get() {
        return JourneyHeaderItem(
            itineraries.first().fromStation,
            itineraries.last().toStation,
            departureTime,
            arrivalTime,
        )
    }

val Itinerary.itineraryHeaderItem: ItineraryHeaderItem
    get() {
        return ItineraryHeaderItem(
            fromStation,
            toStation,
            departureTime,
            arrivalTime,
        )
    }

fun Itinerary.itineraryItem(context: Context): ItineraryItem {
    // One logo drawable per transport information entry, in the same order.
    val logoIds = transportInformation.map {
        it.purchaseTrainDrawable
    }
    return ItineraryItem(producers(context), ImmutableList.copyOf(logoIds))
}

val Itinerary.Traveller.travellerItem: TravellerItem
    get() {
        // A missing name falls back to Name.EMPTY so the row still gets a value.
        return TravellerItem(name ?: Name.EMPTY, consumerCategory, hasSjPrio)
    }

// No price item when the itinerary price has no price class
val Itinerary.Traveller.itineraryPriceItem: ItineraryPriceItem?
    get() {
        return itineraryPrice.priceClass?.let { priceClass ->
            ItineraryPriceItem(
                priceClass = priceClass,
                flexibility = itineraryPrice.flexibility,
                price = itineraryPrice.price
            )
        }
    }

val Itinerary.Segment.segmentItem: SegmentItem
    get() {
        return SegmentItem(fromStation, toStation, producer, isSecondClassOnly)
    }

val Itinerary.PriceInfo.priceInfoItem: PriceInfoItem
    get() {
        return PriceInfoItem(label, price)
    }

fun Price.placementPriceItem(context: Context): PriceInfoItem {
    // Every placement price shares one fixed label from resources.
    val label = context.getString(R.string.purchase2_price_details_placement_reservation_label)
    return PriceInfoItem(label, this)
}
