/*
 * Builds and holds the row list for the confirm-changes screen from a modify-order parameter.
 * rebuildItems clears the list and appends, in order, an optional lost-options notice, the
 * selected travellers and payer email, then the journey. The journey part is a header chosen by
 * parameter type, the ticket with its segments and placements, an optional refund summary, the
 * terms switch and the confirm button. The list is transient, so onAttached rebuilds it, and
 * validate rebuilds it again to show terms errors.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.content.Context

import com.melsanor.apputils.recyclerview.AdapterState

import kotlin.math.min

import se.sj.android.R
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.journey.book.BookJourneyOverview
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.purchase.journey.book.Placement
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.purchase.travellers.TravellersSectionHeader
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

class ConfirmOrderChangesAdapterState : AdapterState {
    val parameter: BaseModifyOrderParameter
    /**
     * When true, every rebuild forces termsAccepted on, which also clears showErrors.
     */
    private val hasAcceptedTerms: Boolean
    var termsAccepted: Boolean = false
        set(value) {
            field = value
            showErrors = !value
        }
    var showErrors = false

    /**
     * Not kept when the state is serialized; onAttached rebuilds it.
     */
    @Transient
    val items = ArrayList<Any>()

    constructor(
        parameter: BaseModifyOrderParameter,
        hasAcceptedTerms: Boolean,
    ) : super() {
        this.parameter = parameter
        this.hasAcceptedTerms = hasAcceptedTerms
    }

    override val adapterCount get() = items.size

    override fun onAttached(context: Context) {
        super.onAttached(context)
        rebuildItems()
    }

    fun rebuildItems() {
        items.clear()

        // The local copy lets the is checks smart-cast the property.
        val parameter = parameter
        if (parameter is ModifyDepartureParameter && parameter.hasLostFoodOption()) {
            items.add(ConfirmOrderChangesAdapter.LostOptionsInfo())
        }

        addTravellerItems(items)
        addJourneyItems(items)

        // The whole list is replaced, so the adapter is told that everything changed.
        notifyDataSetChanged()
    }

    private fun addTravellerItems(items: MutableList<Any>) {
        val customerInformations = parameter.customerInformations
        // The header counts only travellers marked selected, and it uses the change or the cancel
        // plural depending on the parameter type.
        val selectedCustomerInformations = customerInformations.filter { it.selected }
        items.add(
            TravellersSectionHeader(
                count = selectedCustomerInformations.size,
                textRes = if (parameter is ModifyDepartureParameter) {
                    R.plurals.header_travellers
                } else {
                    R.plurals.header_travellers_cancel 
                }
            )
        )
        items.addAll(selectedCustomerInformations)

        // A payer row is added only when an email is present.
        parameter.email?.let { email ->
            items.add(ConfirmOrderChangesAdapter.PayerContactInformationItem(email))
        }
    }

    private fun addJourneyItems(items: MutableList<Any>) {
        // Requires order and serviceGroupId to be set; the !! throws otherwise.
        val journey = parameter.order!!.getJourney(parameter.serviceGroupId!!)
        val parameter = parameter
        if (parameter is ModifyDepartureParameter) {
            items.add(ConfirmOrderChangesAdapter.ChangeDepartureHeader(parameter.departureDate))
        } else if (parameter is CancelDepartureParameter) {
            // First get all consumerId's for rebuyPrices possible to cancel and count amount per consumerId.
            // Then take the highest possible count and compare to amount of segments in journey, take the lower.
            val ticketsNotPossibleToCancelGroupedByConsumerId = parameter.rebuyPrices
                .map { it.consumerId to Modificationprice.getCancelationPossibleChoice(disrupted = parameter.isDisrupted)(it) }
                .filter { (_, isCancelPossible) -> isCancelPossible }
                .groupBy { (consumerId, _) -> consumerId }
            // The count is the largest per-consumer group, capped at the journey's segment count.
            // For example, consumer A with 3 cancellable prices, consumer B with 1 and a 2-segment
            // journey give min(3, 2) = 2, and no cancellable prices give 0.
            val count = ticketsNotPossibleToCancelGroupedByConsumerId.values
                .map { it.size }.maxOrNull() ?: 0
            val journeySegmentCount = journey.detail.itineraries.map(SJAPIOrderItinerary::segments).flatten().size
            items.add(
                ConfirmOrderChangesAdapter.CancelTicketHeader(min(count, journeySegmentCount))
            )
        } else {
            // Any other parameter counts every segment of every itinerary.
            items.add(
                ConfirmOrderChangesAdapter.CancelTicketHeader(
                    journey.detail.itineraries.map(SJAPIOrderItinerary::segments).flatten().size
                )
            )
        }

        addTicketItem(items, journey)

        if (parameter.repayAmount > 0) {
            val currentParameter = parameter
            // The refund summary appears only for ModifyOrderParameter and
            // CancelDepartureParameter with a positive repay amount, never for a departure change.
            if (currentParameter is ModifyOrderParameter || currentParameter is CancelDepartureParameter) {
                items.add(ConfirmOrderChangesAdapter.SummaryHeader())
                items.add(ConfirmOrderChangesAdapter.SummaryItem(parameter.repayAmount))
            }
        }

        // Because the setter clears showErrors, this also overrides the error flag that validate
        // set just before the rebuild.
        if (hasAcceptedTerms) {
            termsAccepted = true
        }
        // The flag tells the terms row whether this is a departure change.
        items.add(ConfirmOrderChangesAdapter.TermsSwitchItem(parameter is ModifyDepartureParameter))
        items.add(SpaceItem())
        items.add(ConfirmOrderChangesAdapter.ConfirmButton(parameter))
        items.add(SpaceItem())
    }

    private fun addTicketItem(items: MutableList<Any>, journey: SJAPIServiceGroup.Journey) {
        items.add(
            TicketEdge(
                date = journey.detail.departureDate,
                top = true
            )
        )

        // A departure change shows a zero price; any other parameter shows the order's total for
        // this service group.
        val price = when (parameter) {
            is ModifyDepartureParameter -> Price.ZERO
            else -> parameter.order!!.calculateTotalPriceForServiceGroup(journey.id)
        }
        items.add(
            BookJourneyOverview(
                order = parameter.order!!,
                journey = journey,
                price = price
            )
        )

        val modifyDepartureParameter = parameter
        // When the departure change reports placement deviations, that row takes the divider's
        // place.
        if (modifyDepartureParameter is ModifyDepartureParameter &&
            modifyDepartureParameter.placementDeviations().isNotEmpty()
        ) {
            items.add(
                ConfirmOrderChangesAdapter.PlacementDeviationsItem(
                    modifyDepartureParameter.placementDeviations()
                )
            )
        } else {
            items.add(TicketDivider(journey))
        }

        // Destructuring takes the itinerary id from the first component and the segments from the
        // tenth.
        journey.detail.itineraries.forEach { (journeyId, _, _, _, _, _, _, _, _, segments) ->
            val ticketNotModifiableInBetween = when (val parameter = parameter) {
                is CancelDepartureParameter -> {
                    // For a cancellation, an itinerary's segments are marked non-rebookable when
                    // none of its rebuy prices allows cancellation. An itinerary with no rebuy
                    // prices at all is marked too, since none on an empty list is true.
                    parameter.rebuyPrices
                        .filter { it.serviceGroupItemKey.itemId == journeyId }
                        .none { rebuyPrice ->
                            Modificationprice.getCancelationPossibleChoice(disrupted = parameter.isDisrupted)(
                                rebuyPrice
                            )
                        }
                }
                else -> false
            }

            segments.forEach { segment ->
                val segmentItem = BookSegmentItem(
                    journeyReference = journey.id,
                    itineraryReference = journeyId,
                    segment = segment,
                    nonRebookable = ticketNotModifiableInBetween
                )
                items.add(segmentItem)

                // A placement row follows a segment only when the order holds placements under
                // that segment's key.
                val placementDetails = parameter.order!!
                    .getPlacements(segmentItem.serviceGroupElementKey)
                if (placementDetails.isNotEmpty()) {
                    items.add(Placement(placements = placementDetails))
                }
            }
        }

        // The bottom edge closes the ticket that the top edge opened.
        items.add(
            TicketEdge(
                date = journey.detail.departureDate,
                top = false
            )
        )
    }

    /**
     * Shows errors when the terms are unaccepted and redraws the list. With hasAcceptedTerms set,
     * the rebuild accepts the terms and clears the errors again.
     */
    fun validate() {
        showErrors = !termsAccepted
        rebuildItems()
    }
}
