/*
 * Builds the rows of a rebooking screen for one service group of an order. addItems adds rows in a
 * fixed order: an optional warning row, the traveller rows, a spacer, the journey rows and an info
 * row. The journey rows come from selectedJourney when it is set, and from the base class
 * otherwise. For a selected journey with results, the rows are a header, ticket edges, one row per
 * segment and any warnings. The rule warning comes from matching the order's information rules
 * against each segment and the travellers' consumer types, through an observable chain that is
 * read with a blocking call.
 */
package se.sj.android.ticket.modify.rebook.adapter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

import java.util.ArrayList

import se.sj.android.R
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPITimetableJourney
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

/**
 * canDisruptionCancel is used only to decide whether the first warning row is shown.
 */
class RebookTicketAdapterState(
    order: SJAPIOrder,
    serviceGroupId: String,
    private val canDisruptionCancel: Boolean,
    disrupted: Boolean
) : ModifyTicketAdapterState(
    order,
    serviceGroupId,
    disrupted
) {

    /**
     * Public mutable state that is read when the list is rebuilt; while it is null, the journey
     * rows come from the base class.
     */
    var selectedJourney: JourneyDetails? = null

    override fun addItems(context: Context, output: ArrayList<DiffUtilItem>) {
        // The warning row is added only when all three hold: the order is disrupted,
        // canDisruptionCancel is true, and the service group's journey reports
        // hasOtherProducersThanSj.
        if (disrupted && canDisruptionCancel && order.getJourney(serviceGroupId).hasOtherProducersThanSj) {
            output += FullRebookNotPossibleItem()
        }
        addTravellerItems(output)
        output += SpaceItem()

        addJourneyItems(context, output)

        output += ModifyInfoItem(context.getString(R.string.tickets_rebook_info_label))
    }

    override fun addJourneyItems(context: Context, items: ArrayList<DiffUtilItem>) {
        selectedJourney?.let { journeyDetails ->
            addSelectedJourneyItems(context, items, journeyDetails)
        } ?: super.addJourneyItems(context, items)
    }

    override fun addTravellerItems(items: ArrayList<DiffUtilItem>): Boolean {
        // The header count is the number of selected customers, so 3 selected out of 4 gives 3,
        // which is passed with a plurals resource; it is added before the base rows so the header
        // sits above them.
        items += TravellersSectionHeader(customerData.count { it.selected }, R.plurals.rebook_overview_travellers_header_label)
        return super.addTravellerItems(items)
    }

    private fun addSelectedJourneyItems(context: Context, items: ArrayList<DiffUtilItem>, journeyDetails: JourneyDetails) {
        // Header
        items += JourneyHeader(journeyDetails)

        // Only EMPTY_REASON_NOT_APPLICABLE builds the full ticket; sold out and no match each add
        // one empty-reason row; any other value throws.
        when (journeyDetails.emptyReason) {
            JourneyDetails.EMPTY_REASON_NOT_APPLICABLE -> {
                // Ticket edge
                items += TicketEdge(journeyDetails, true)

                // Journey info
                items += journeyDetails

                // Divider
                items += TicketDivider(journeyDetails)

                // Segments
                var requireChange = false
                // Assumes that journey is non-null whenever emptyReason is not applicable; a null
                // journey here throws.
                for ((itineraryKey, segmentKeys) in journeyDetails.journey!!.itineraries) {
                    for ((key, _) in segmentKeys) {
                        // Each segment row is keyed by the journey reference, the itinerary key
                        // and the segment key.
                        val segmentItem = SegmentItem(journeyDetails, ServiceGroupElementKey(journeyDetails.journey!!.journeyReference, itineraryKey, key))
                        items += segmentItem

                        // Warn once if any segment must change placement
                        requireChange = requireChange || segmentItem.mustChangePlacement()
                    }
                }

                // Ticket edge
                items += TicketEdge(journeyDetails, false)

                // Rule warning
                val ruleWarningHint: Int = getRuleWarningHint(journeyDetails)
                // Zero means no rule warning with a hint was found, because that is
                // getRuleWarningHint's default.
                if (ruleWarningHint != 0) {
                    items += JourneyWarningItem(journeyDetails, ruleWarningHint)
                }

                // Match level warnings
                when (journeyDetails.matchLevel) {
                    // At most one match-level warning is added; any other match level adds none.
                    JourneyDetails.MATCH_DIFFERENT_DEPARTURE -> {
                        items += JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyDifferentDeparture_label)
                    }
                    JourneyDetails.MATCH_DIFFERENT_CLASS -> {
                        items += JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyDifferentClass_label)
                    }
                }
                // Added once, after the other warnings, however many segments require a change of
                // placement.
                if (requireChange) {
                    items += JourneyWarningItem(journeyDetails, R.string.purchase_warningJourneyMustChangePlacement_label)
                }
            }
            JourneyDetails.EMPTY_REASON_SOLD_OUT -> items += JourneyEmptyReason(context, journeyDetails)
            JourneyDetails.EMPTY_REASON_NO_MATCH -> items += JourneyEmptyReason(context, journeyDetails)
            else -> throw IllegalArgumentException("Unknown empty reason ${journeyDetails.emptyReason}")
        }
    }

    /**
     * Returns the hintRes of the first rule warning whose hint is nonzero; blockingFirst(0) gives
     * 0 when nothing is emitted.
     */
    private fun getRuleWarningHint(journeyDetails: JourneyDetails): Int {
        return getRuleWarning(journeyDetails)
            .map { it.hintRes }
            .filter { it != 0 }
            .blockingFirst(0)
    }

    private fun getRuleWarning(journeyDetails: JourneyDetails): Observable<RuleWarning> {
        // With no journey or no information rules, the result is empty and the hint becomes 0.
        return if (journeyDetails.journey == null || informationRules == null) {
            Observable.empty()
        } else {
            // Segments are flattened in itinerary order, and each segment yields its matching
            // warnings in rule order.
            Observable.fromIterable(journeyDetails.journey.itineraries)
                .flatMapIterable { it.segments }
                .flatMap { segment ->
                    getRuleWarning(segment, consumerTypes)
                }
        }
    }

    /**
     * Lazily keeps the rules that match this segment, turns each communication constant into a
     * RuleWarning, drops constants that give null, and removes warnings limited to travel mode.
     */
    private fun getRuleWarning(segment: SJAPITimetableJourney.Segment, consumerTypes: Iterable<String>): Observable<RuleWarning> {
        return informationRules?.asSequence()
            ?.filter { rule ->
                matches(rule, segment, consumerTypes)
            }
            ?.mapNotNull { rule ->
                RuleWarning.fromCommunicationConstant(rule.communicationConstant)
            }
            ?.filterNot(RuleWarning::isInTravelModeOnly)
            ?.toObservable()
            ?: Observable.empty()
    }

    /**
     * Matching has two stages: a traveller check on customerData first, then the rule matcher on
     * the segment's producer, departure, arrival and consumerTypes.
     */
    private fun matches(rule: SJAPIInformationRule, segment: SJAPITimetableJourney.Segment, consumerTypes: Iterable<String>): Boolean {
        // With any traveller in the order, the rule matches only if some traveller's consumer type matches
        var travellerMatches = customerData.isEmpty()
        // Every traveller is checked with no early exit, and any single match is enough; with
        // customerData empty, travellerMatches stays true.
        customerData.map { data -> data.traveller.consumerCategory.consumerCategory }
            .forEach { consumerType ->
                with(RuleWarningMatcher) {
                    if (matches(rule.consumerTypes, consumerType.id)) {
                        travellerMatches = true
                    }
                }
            }
        if (!travellerMatches) {
            return false
        }

        // Reached when customerData is empty or a traveller's consumer type matches. The null
        // argument is passed in place of a value the matcher accepts there.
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
     * After this call, the next rebuild takes its journey rows from the base class again.
     */
    fun clearSelectedJourney() {
        selectedJourney = null
    }
}
