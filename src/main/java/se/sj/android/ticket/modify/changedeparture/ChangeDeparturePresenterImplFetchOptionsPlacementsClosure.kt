/*
 * Callback that receives option placements per segment key and keeps only those whose placement
 * has a seat map. It stores them on the captured JourneyDetails, then has the presenter's view
 * dispatch updates.
 */
package se.sj.android.ticket.modify.changedeparture

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult

internal class ChangeDeparturePresenterImplFetchOptionsPlacementsClosure(
    private val journeyDetails: JourneyDetails,
    private val impl: ChangeDeparturePresenterImpl
) :
    @JvmSuppressWildcards Function1<Map<ServiceGroupElementKey, OptionsPlacementsResult>, Unit> {
        override fun invoke(result: Map<ServiceGroupElementKey, OptionsPlacementsResult>) {
            val filtered = mutableMapOf<ServiceGroupElementKey, OptionsPlacementsResult>()
            for ((key, value) in result) {
                // A null placement counts as having no seat map, so that entry is dropped.
                if (value.placement?.hasSeatmap() == true) {
                    filtered[key] = value
                }
            }
            journeyDetails.setOptionsPlacements(filtered)
            impl.view.dispatchUpdates()
        }
    }
