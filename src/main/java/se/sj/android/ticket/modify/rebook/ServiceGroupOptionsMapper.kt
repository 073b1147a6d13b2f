/*
 * Handles one service group key. It groups the matching options by consumer index, finds the
 * group's placement and journey segment, and then maps the model's transport fetch for that
 * segment into the result. RebookTicketModelImplFetchOptionsPlacementsClosure1x1 applies it once
 * per segment key through flatMapSingle.
 */
package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableMap
import io.reactivex.SingleSource
import se.sj.android.api.objects.OptionsPlacements
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult

/**
 * Combines OptionsPlacements with journey details and transports to create
 * OptionsPlacementsResult for a specific service group.
 */
class ServiceGroupOptionsMapper(
    private val optionsPlacements: OptionsPlacements,
    private val model: RebookTicketModelImpl,
    private val journeyDetails: JourneyDetails,
) : (ServiceGroupElementKey) -> SingleSource<out OptionsPlacementsResult> {
    override fun invoke(serviceGroupKey: ServiceGroupElementKey): SingleSource<out OptionsPlacementsResult> {
        // If two matching options share a consumer index, they collapse into one entry and the
        // last one wins, because associate overwrites earlier keys.
        val options = optionsPlacements.options
            .asSequence()
            .filter(RebookTicketModelImplFetchOptionsPlacementsOptionsClosure1x1x1x1(serviceGroupKey))
            .associate { it.consumerIndex to it.options.toImmutableList() }
            .toImmutableMap()

        // find returns the first placement with this key, or null if there is none, and null is
        // passed on to fetchTransport and the mapper as is.
        val placement = optionsPlacements.placements.find { it.serviceGroupKey == serviceGroupKey }
        // The !! throws if journeyDetails has no journey.
        val segmentDetails = journeyDetails.journey!!.getSegment(serviceGroupKey)

        return model.fetchTransport(segmentDetails, placement)
            .map(RebookTicketModelImplFetchOptionsPlacementsClosure1x1x1x1(serviceGroupKey, options, placement))
    }
}
