/*
 * Builds a per-journey price breakdown from the order held in the purchase journey state,
 * computing it once when the model is constructed. Each journey in the order becomes a
 * JourneyPriceInfo. Within a journey, each itinerary lists the consumers who have a service on it,
 * with their service and flexibility price. Each segment lists that consumer's other option prices
 * and the placement price. Services, options and placements are matched to journeys, itineraries
 * and segments by keys built from their ids.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope

import javax.inject.Inject

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJAPIOrderOption
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.util.EuroNightCheck

@FragmentScope
class PriceDetailsModelImpl @Inject constructor(val state : PurchaseJourneyState) : PriceDetailsModel {
    
    /**
     * Evaluated once at construction, so later changes to state are not reflected. A missing
     * payment info or pre-purchase order gives an empty list.
     */
    override val priceInfo : ImmutableList<JourneyPriceInfo> 
        = state.paymentInfo?.orderBeforePurchase?.asJourneyPriceInfo() ?: ImmutableList.of() 
    
    private fun SJAPIOrder.asJourneyPriceInfo() : ImmutableList<JourneyPriceInfo> {
        // The zero and one cases skip the builder; every branch yields one entry per journey, in
        // journey order.
        return when (journeys.size) {
            0 -> ImmutableList.of()
            1 -> ImmutableList.of(journeyPriceInfo(journeys.first()))
            else -> {
                val builder = ImmutableList.builder<JourneyPriceInfo>(journeys.size)
                for (journey in journeys) {
                    builder.add(journeyPriceInfo(journey))
                }
                builder.build()
            }
        }
    }
    
    private fun SJAPIOrder.journeyPriceInfo(journey : SJAPIServiceGroup.Journey) : JourneyPriceInfo {
        // A null ruleTypes list counts as no family discount.
        val hasFamilyDiscount = journey.detail.ruleTypes?.any { it.isFamilyDiscount } ?: false
        val itineraries : List<Itinerary> = journey.detail.itineraries
                .map { itinerary ->
                    val itineraryKey = ServiceGroupItemKey(journey.id, itinerary.id)
                    // Services belong to this itinerary only when their key equals the journey id
                    // and itinerary id pair exactly.
                    val servicesForItinerary = services.filter { it.serviceGroupItemKey == itineraryKey }
                    // Only consumers that have a service on this itinerary are listed as travellers
                    val travellers = consumers
                            .filter { consumer -> servicesForItinerary.any { it.consumerId == consumer.id } }
                            .map { consumer ->
                                val serviceForConsumer = servicesForItinerary
                                        .firstOrNull { it.consumerId == consumer.id }
                                // Options are selected with equalsServiceGroupKey here. The
                                // segment loop below filters this same list by exact segment key,
                                // so a segment option appears only if equalsServiceGroupKey
                                // accepted it first.
                                val consumerOptions = options
                                        .filter {
                                            itineraryKey.equalsServiceGroupKey(it.serviceGroupKey) &&
                                                    it.consumerId == consumer.id
                                        }
                                // Only the first flexibility value found across the consumer's
                                // options is used; its price is folded into the itinerary price.
                                val flexibilityOption = consumerOptions
                                        .flatMap { it.values }
                                        .firstOrNull { it.isFlexibilityOption() }
                                
                                // The itinerary price is null when the consumer's service has no
                                // price. A missing flexibility option adds a zero Price, so a
                                // service of 300 with flexibility 50 gives 350, and without
                                // flexibility stays 300.
                                Itinerary.Traveller(consumer.personName, consumer.consumerCategory.name, serviceForConsumer?.hasLoyaltyCard ?: false,
                                        Itinerary.Traveller.ItineraryPrice(
                                                serviceForConsumer?.service?.name,
                                                flexibilityOption?.variant?.name,
                                                serviceForConsumer?.price?.plus(flexibilityOption?.price ?: Price(0.0))),
                                        itinerary.segments.map { segment ->
                                            val segmentKey = ServiceGroupElementKey(journey.id, itinerary.id, segment.id)
                                            // Flexibility values are dropped here because they are
                                            // already counted in the traveller's itinerary price.
                                            val priceInfos = consumerOptions
                                                    .filter { segmentKey == it.serviceGroupKey && it.consumerId == consumer.id }
                                                    .flatMap { it.values }
                                                    .filter { !it.isFlexibilityOption() }
                                                    .map { it.asPriceInfo() }
                                            // Only the first placement whose key equals the
                                            // segment key is used; with none, the segment's
                                            // placement price is null.
                                            val placement = placements
                                                    .firstOrNull { segmentKey == it.serviceGroupKey }
                                            
                                            // Each segment must carry transportInformation,
                                            // otherwise the !! throws NullPointerException. A
                                            // missing transportInformations list becomes empty.
                                            Itinerary.Segment(
                                                    segment.departureLocation.name,
                                                    segment.arrivalLocation.name,
                                                    segment.producer.name,
                                                    segment.productCode.name,
                                                    segment.serviceBrandName,
                                                    segment.isProducedBySJ(),
                                                    EuroNightCheck.isEuroNight(segment.serviceBrandName),
                                                    segment.transportInformation!!,
                                                    segment.transportInformations ?: emptyList(),
                                                    priceInfos,
                                                    placement?.price,
                                                    segment.isSecondClassOnly)
                                        })
                            }.toImmutableList()
                    
                    Itinerary(
                            itinerary.departureLocation.name,
                            itinerary.arrivalLocation.name,
                            itinerary.departureDateTime,
                            itinerary.arrivalDateTime,
                            travellers)
                }
        
        // The journey total comes from calculateTotalPriceForServiceGroup on the journey id, not
        // from summing the traveller prices built above. The order's booking fee is passed
        // unchanged to every journey.
        return JourneyPriceInfo(
                calculateTotalPriceForServiceGroup(journey.id),
                paymentPriceBookingFee,
                hasFamilyDiscount,
                journey.detail.departureLocation.name,
                journey.detail.arrivalLocation.name,
                journey.detail.departureDateTime,
                journey.detail.arrivalDateTime,
                itineraries)
    }
    
    /**
     * The variant name is the label when present, otherwise the component name.
     */
    private fun SJAPIOrderOption.Value.asPriceInfo() : Itinerary.PriceInfo {
        return Itinerary.PriceInfo(variant.name ?: component.name, price)
    }
}
