/*
 * Adapts SearchViewModel.updateSelectedTravelPass to a two-argument callback; a null travel pass
 * instance is forwarded as is.
 */
package se.sj.android.purchase.search

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class SearchRouteSearchJourneyRouteClosure1x2(
    private val receiver: Any?,
) : (String, TravelPassInstance?) -> Unit {
    override fun invoke(id: String, instance: TravelPassInstance?) {
        (receiver as SearchViewModel).updateSelectedTravelPass(id, instance)
    }
}
