/*
 * Builds the flat item list for the change-departure screen from the order and the journey the
 * user has picked, if any. addItems adds items in a fixed order: an optional rebook-instead row, a
 * route header, travellers, a spacer, the picked journey's rows and a closing info row.
 * selectedJourney is set from outside and cleared by clearSelectedJourney, and the list only
 * changes when addItems runs again. Rule-based warnings come from a synchronous Observable chain
 * over the journey's segments, read with a blocking call.
 */
package se.sj.android.ticket.modify.changedeparture.adapter

import android.content.Context
import io.reactivex.Observable
import se.sj.android.R
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.journey.main.JourneyEmptyReason
import se.sj.android.purchase.journey.main.JourneyHeader
import se.sj.android.purchase.journey.main.JourneyWarningItem
import se.sj.android.purchase.journey.main.SegmentItem
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.purchase.journey.options.RuleWarning
import se.sj.android.purchase.journey.options.RuleWarningMatcher
import se.sj.android.purchase.travellers.TravellersSectionHeader
import se.sj.android.ticket.modify.ModifyInfoItem
import se.sj.android.ticket.modify.ModifyTicketAdapterState
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.RxUtils

class ChangeDepartureAdapterState(
    order: SJAPIOrder,
    serviceGroupId: String
) : ModifyTicketAdapterState(order, serviceGroupId, false) {

    /**
     * While this is null, addJourneyItems adds nothing, so the list has no journey section.
     */
    var selectedJourney: JourneyDetails? = null

    override fun addItems(
        context: Context,
        output: ArrayList<DiffUtilItem>
    ) {
        // The cast throws ClassCastException if the service group with this id is not a Journey.
        val journey = order.getServiceGroup(serviceGroupId) as SJAPIServiceGroup.Journey
        val journeyServiceGroups = order.services
            .filter { it.serviceGroupItemKey.groupId == serviceGroupId }

        // The rebook-instead row appears when at least one service in this service group can be
        // rebooked.
        val canRebook = journeyServiceGroups.any { it.canRebook }
        if (canRebook) {
            output.add(RebookInsteadItem())
        }
        val changeDepartureHeaderItem = ChangeDepartureHeaderItem(
            journey.detail.departureLocation.name,
            journey.detail.arrivalLocation.name
        )
        output.add(changeDepartureHeaderItem)

        addTravellerItems(output)

        output.add(SpaceItem())
        addJourneyItems(context, output)

        output.add(ModifyInfoItem(context.getString(R.string.tickets_change_departure_info_label)))
    }

    override fun addJourneyItems(context: Context, items: ArrayList<DiffUtilItem>) {
        selectedJourney?.let { addSelectedJourneyItems(context, items, it) }
    }


    /**
     * The header count covers only travellers marked selected. For example, 3 customers with 2
     * selected gives a header count of 2. The base class then adds the traveller rows and its
     * result is returned.
     */
    override fun addTravellerItems(items: ArrayList<DiffUtilItem>): Boolean {
        val selectedCount = customerData.count { selectedTraveller -> selectedTraveller.selected }
        items.add(TravellersSectionHeader(selectedCount, R.plurals.change_departure_overview_travellers_header_label))
        return super.addTravellerItems(items)
    }

    /**
     * What gets added depends on emptyReason. A journey that can be shown gets a ticket-like block
     * and its warnings, sold-out or no-match gets a single empty-reason row, and any other value
     * throws IllegalArgumentException.
     */
    private fun addSelectedJourneyItems(context: Context, items: ArrayList<DiffUtilItem>, journeyDetails: JourneyDetails) {
        items.add(JourneyHeader(journeyDetails))

        when (journeyDetails.emptyReason) {
            JourneyDetails.EMPTY_REASON_NOT_APPLICABLE -> {
                var selectedTrainMustChangePlacement = false
                items.add(TicketEdge(journeyDetails, true))
                items.add(journeyDetails)
                items.add(TicketDivider(journeyDetails))

                // journey is assumed non-null when emptyReason is EMPTY_REASON_NOT_APPLICABLE, and
                // the !! throws if it is not.
                for ((itineraryId, segments) in journeyDetails.journey!!.itineraries) {
                    for ((segmentId) in segments) {
                        val segmentItem = SegmentItem(
                            journeyDetails,
                            ServiceGroupElementKey(journeyDetails.journey!!.journeyReference, itineraryId, segmentId)
                        )
                        items.add(segmentItem)
                        // The flag is ORed across all segments, so two segments that both need a
                        // placement change still give only one warning after the loop.
                        selectedTrainMustChangePlacement =
                            selectedTrainMustChangePlacement || segmentItem.mustChangePlacement()
                    }
                }
                items.add(TicketEdge(journeyDetails, false))

                // 0 means no segment matched a rule with a hint.
                val ruleWarningRes = getRuleWarningHint(journeyDetails)
                if (ruleWarningRes != 0) {
                    items.add(JourneyWarningItem(journeyDetails, ruleWarningRes))
                }

                // At most one match-level warning is added, and other match levels add none.
                when (journeyDetails.matchLevel) {
                    JourneyDetails.MATCH_DIFFERENT_DEPARTURE -> items.add(
                        JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyDifferentDeparture_label))
                    JourneyDetails.MATCH_DIFFERENT_CLASS -> items.add(
                        JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyDifferentClass_label))
                }
                if (selectedTrainMustChangePlacement) {
                    items.add(JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyMustChangePlacement_label))
                }
            }
            JourneyDetails.EMPTY_REASON_SOLD_OUT, JourneyDetails.EMPTY_REASON_NO_MATCH -> items.add(JourneyEmptyReason(context, journeyDetails))
            else -> throw IllegalArgumentException("Unknown empty reason " + journeyDetails.emptyReason)
        }
    }

    /**
     * The result is the first non-zero hintRes found across all segments and rules, or 0 when
     * there is none. blockingFirst returns right away because the source is built from in-memory
     * lists.
     */
    private fun getRuleWarningHint(journeyDetails: JourneyDetails): Int {
        return getRuleWarning(journeyDetails)
            .map { it.hintRes }
            .filter { it != 0 }
            .blockingFirst(0)
    }

    /**
     * The result is empty when the journey or the information rules are missing. Otherwise it
     * holds the warnings for every segment of every itinerary, in order.
     */
    private fun getRuleWarning(journeyDetails: JourneyDetails): Observable<RuleWarning> {
        return if (journeyDetails.journey != null && informationRules != null) {
            Observable.fromIterable(journeyDetails.journey.itineraries)
                .flatMapIterable(SJAPITimetableJourney.Itinerary::segments)
                .flatMap { segment: SJAPITimetableJourney.Segment -> getRuleWarning(segment, consumerTypes) }
        } else Observable.empty()
    }

    private fun getRuleWarning(segment: SJAPITimetableJourney.Segment, consumerTypes: Iterable<String>): Observable<RuleWarning> {
        if (informationRules == null) return Observable.empty()
        // Rules whose communication constant gives no RuleWarning are dropped through
        // maybeFromNullable. Warnings that apply only in travel mode are also dropped.
        return Observable.fromIterable(informationRules!!)
            .filter { rule -> matches(rule, segment, consumerTypes) }
            .flatMapMaybe(
                RxUtils.maybeFromNullable { (communicationConstant): SJAPIInformationRule ->
                    RuleWarning.fromCommunicationConstant(communicationConstant)
                }
            )
            .filter { warning -> warning.isInTravelModeOnly.not() }
    }

    /**
     * If any traveller exists, the rule must match some traveller's consumer category; the
     * segment's producer and route are then checked.
     */
    private fun matches(rule: SJAPIInformationRule, segment: SJAPITimetableJourney.Segment, consumerTypes: Iterable<String>): Boolean {
        // These categories come from every customer in customerData, selected or not.
        val consumerCategories = customerData.map { it.traveller.consumerCategory.consumerCategory }
        // With travellers present the rule must also match one traveller's consumer category
        if (consumerCategories.isNotEmpty() && consumerCategories.none { RuleWarningMatcher.matches(rule.consumerTypes, it.id) }) {
            return false
        }
        return RuleWarningMatcher.matches(
            rule,
            null,
            segment.producer.id,
            segment.departureLocation.id,
            segment.arrivalLocation.id,
            consumerTypes
        )
    }

    /**
     * The journey rows disappear only after addItems builds the list again.
     */
    fun clearSelectedJourney() {
        selectedJourney = null
    }

}
