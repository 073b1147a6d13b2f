package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult

/**
 * Handles the fetched options and placements. Updates journeyDetails with optionsPlacements
 * and notifies the view to refresh.
 */
class RebookTicketPresenterImplFetchOptionsPlacementsClosure1x2(
    private val journeyDetails: JourneyDetails,
    private val presenter: RebookTicketPresenterImpl,
) : (Map<ServiceGroupElementKey, OptionsPlacementsResult>) -> Unit {
    /**
     * Replaces the whole map instead of merging, so keys missing from resultMap are dropped.
     */
    override fun invoke(resultMap: Map<ServiceGroupElementKey, OptionsPlacementsResult>) {
        journeyDetails.setOptionsPlacements(resultMap)
        // Must follow the assignment so the view redraws with the new options.
        presenter.view.dispatchUpdates()
    }
}
