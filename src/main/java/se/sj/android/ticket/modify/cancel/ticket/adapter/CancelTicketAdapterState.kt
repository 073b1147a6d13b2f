/*
 * Builds the ordered row list for the cancellation screen. The list holds a traveller header and
 * rows, then a spacer, then a header with the cancellable segment count, then segments each
 * followed by their placements. An info row is added when a repay price exists. Cancellability is
 * judged by Modificationprice.getCancelationPossibleChoice(disrupted), both for the header count
 * and for each route's flag.
 */
package se.sj.android.ticket.modify.cancel.ticket.adapter

import android.content.Context

import kotlin.math.min

import se.sj.android.R
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.purchase.journey.book.Placement
import se.sj.android.purchase.travellers.TravellersSectionHeader
import se.sj.android.ticket.modify.ModifyInfoHeader
import se.sj.android.ticket.modify.ModifyInfoItem
import se.sj.android.ticket.modify.ModifyTicketAdapterState
import se.sj.android.util.DiffUtilItem

class CancelTicketAdapterState(
    order: SJAPIOrder,
    serviceGroupId: String,
    disrupted: Boolean,
    val hasRepayPrice: Boolean,
    val rebuyPrices: List<Modificationprice>,
) : ModifyTicketAdapterState(order, serviceGroupId, disrupted) {

    /**
     * Row order is travellers, spacer, journey, then the optional cancel info label.
     */
    override fun addItems(context: Context, output: ArrayList<DiffUtilItem>) {
        addTravellerItems(output)
        output.add(SpaceItem())
        addJourneyItems(context, output)
        if (hasRepayPrice) {
            output.add(
                ModifyInfoItem(context.getString(R.string.tickets_cancel_info_label))
            )
        }
    }

    /**
     * The header count is capped by the number of segments. For example, consumer A has 3
     * cancellable prices and consumer B has 1, while the journey has 2 segments, so the count is
     * min(3, 2) = 2. With no cancellable prices it is 0.
     */
    override fun addJourneyItems(context: Context, items: ArrayList<DiffUtilItem>) {
        val journey = order.getJourney(serviceGroupId)

        // Largest number of cancellable prices held by a single consumer
        val maxCancelPossibilitiesPerConsumer = rebuyPrices
            .asSequence()
            .map { it.consumerId to Modificationprice.getCancelationPossibleChoice(disrupted).invoke(it) }
            .filter { it.second }
            .groupBy { it.first }
            .values
            .map { it.size }
            .maxOrNull() ?: 0

        // Counts every segment across all itineraries of the journey.
        val highestSegmentCount = journey.detail.itineraries
            .flatMap { it.segments }
            .size

        items.add(
            ModifyInfoHeader(
                segmentCount = min(maxCancelPossibilitiesPerConsumer, highestSegmentCount)
            )
        )

        addTicketItem(items, journey)
    }

    override fun addTravellerItems(items: ArrayList<DiffUtilItem>): Boolean {
        // Only travellers currently marked as selected are counted for the plural header.
        val pax = customerData.filter { it.selected }.size
        items.add(
            TravellersSectionHeader(
                count = pax,
                textRes = R.plurals.header_travellers_cancel
            )
        )
        // The header is added before the base class adds the traveller rows, and the base class's
        // result is returned unchanged.
        return super.addTravellerItems(items)
    }

    override fun addSegments(items: ArrayList<DiffUtilItem>, journey: SJAPIServiceGroup.Journey) {
        // Route id is the itinerary's first component, its segments the tenth
        for ((routeId, _, _, _, _, _, _, _, _, segments) in journey.detail.itineraries) {
            // Rebuy prices are matched to a route when their item id equals the itinerary's route
            // id.
            val rebuyForRoute = rebuyPrices.filter { it.serviceGroupItemKey.itemId == routeId }
            // none() is true for an empty list, so a route with no matching prices has all its
            // segments marked as not cancellable.
            val cancelationNotPossible = rebuyForRoute.none(
                Modificationprice.getCancelationPossibleChoice(disrupted)
            )

            segments.forEach { segment ->
                val seg = BookSegmentItem(
                    journeyReference = journey.id,
                    itineraryReference = routeId,
                    segment = segment,
                    producedBySJ = segment.isProducedBySJ(),
                    disrupted = disrupted,
                    nonRebookable = cancelationNotPossible,
                )

                items.add(seg)

                // A Placement row follows its segment directly, and only when the order has
                // placements for that segment's element key.
                order.getPlacements(seg.serviceGroupElementKey)
                    .takeIf { it.isNotEmpty() }
                    ?.let { items.add(Placement(it)) }
            }
        }
    }
}
