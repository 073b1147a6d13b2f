package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.R
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Price
import se.sj.android.util.TransportUtils

/**
 * Uses the first itinerary's origin and the last itinerary's destination, so an empty itineraries
 * list throws NoSuchElementException.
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
    // One drawable per transport information entry, kept in the same order.
    val logoIds = transportInformation.map {
        TransportUtils.getPurchaseTrainDrawable(it)
    }
    return ItineraryItem(producers(context), ImmutableList.copyOf(logoIds))
}

val Itinerary.Traveller.travellerItem: TravellerItem
    get() {
        // A traveller without a name gets Name.EMPTY instead of null, so TravellerItem always has
        // a name.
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

/**
 * The label comes from a string resource, which is why this needs a Context and cannot be a
 * property like priceInfoItem.
 */
fun Price.placementPriceItem(context: Context): PriceInfoItem {
    val label = context.getString(R.string.purchase2_price_details_placement_reservation_label)
    return PriceInfoItem(label, this)
}
