package se.sj.android.ticket.modify

import android.content.Context

import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapterState

import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.purchase.journey.book.BookJourneyOverview
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.purchase.journey.book.Placement
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.util.DiffUtilItem

/**
 * List state shared by the cancel, rebook and change departure screens: the travellers of the
 * order (each selectable) and the journey of [serviceGroupId] drawn as a ticket.
 */
abstract class ModifyTicketAdapterState(
    val order: SJAPIOrder,
    val serviceGroupId: String,
    val disrupted: Boolean,
) : DiffUtilComparableAdapterState<DiffUtilItem>() {

    var customerData: List<ModifyCustomerData> = emptyList()
        private set

    /**
     * Rules whose warnings are shown with a newly chosen journey; none until they are loaded.
     */
    var informationRules: List<SJAPIInformationRule>? = null

    /**
     * The consumer categories of the travellers, for matching [informationRules].
     */
    protected val consumerTypes: List<String>
        get() = customerData.map { it.traveller.consumerCategory.consumerCategory.id }

    fun setTravellers(context: Context, customerData: List<ModifyCustomerData>) {
        this.customerData = customerData
        dispatchUpdates(context)
    }

    /**
     * Adds one row per traveller; returns whether there were any.
     */
    protected open fun addTravellerItems(items: ArrayList<DiffUtilItem>): Boolean {
        items.addAll(customerData)
        return customerData.isNotEmpty()
    }

    protected open fun addJourneyItems(context: Context, items: ArrayList<DiffUtilItem>) {
        addTicketItem(items, order.getJourney(serviceGroupId))
    }

    /**
     * The journey as a ticket: its overview, then its segments (with their placements) between the
     * ticket's top and bottom edges.
     */
    protected fun addTicketItem(items: ArrayList<DiffUtilItem>, journey: SJAPIServiceGroup.Journey) {
        items.add(TicketEdge(journey.detail.departureDate, true))
        items.add(BookJourneyOverview(order, journey, order.calculateTotalPriceForServiceGroup(journey.id)))
        items.add(TicketDivider(journey))
        addSegments(items, journey)
        items.add(TicketEdge(journey.detail.departureDate, false))
    }

    protected open fun addSegments(items: ArrayList<DiffUtilItem>, journey: SJAPIServiceGroup.Journey) {
        for (itinerary in journey.detail.itineraries) {
            for (segment in itinerary.segments) {
                val segmentItem = BookSegmentItem(
                    journeyReference = journey.id,
                    itineraryReference = itinerary.id,
                    segment = segment,
                    producedBySJ = segment.isProducedBySJ(),
                    disrupted = disrupted,
                    nonRebookable = false,
                )
                items.add(segmentItem)
                order.getPlacements(segmentItem.serviceGroupElementKey)
                    .takeIf { it.isNotEmpty() }
                    ?.let { items.add(Placement(it)) }
            }
        }
    }
}
