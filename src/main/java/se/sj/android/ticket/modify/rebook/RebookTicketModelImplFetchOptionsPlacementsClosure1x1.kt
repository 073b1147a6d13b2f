package se.sj.android.ticket.modify.rebook

import io.reactivex.Observable
import io.reactivex.ObservableSource
import se.sj.android.api.objects.OptionsPlacements
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult

/**
 * Converts OptionsPlacements from the API into OptionsPlacementsResult.
 * This combines the service group options with transport data (segments, placements).
 */
class RebookTicketModelImplFetchOptionsPlacementsClosure1x1(
    private val journeyDetails: JourneyDetails,
    private val model: RebookTicketModelImpl,
) : (OptionsPlacements) -> ObservableSource<out OptionsPlacementsResult> {
    /**
     * Emits one result per segment key; flatMapSingle does not keep key order, so consumers should
     * look results up by key, not by position.
     */
    override fun invoke(optionsPlacements: OptionsPlacements): ObservableSource<out OptionsPlacementsResult> =
        Observable.fromIterable(journeyDetails.segmentDetails.keys)
            .flatMapSingle(ServiceGroupOptionsMapper(optionsPlacements, model, journeyDetails))
}
