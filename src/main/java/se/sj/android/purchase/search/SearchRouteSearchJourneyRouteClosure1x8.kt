/*
 * Adapts SearchViewModel.toggleChildInLap to a two-argument callback, passing the lap flag first
 * and the id second.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x8(
    private val receiver: Any?,
) : (Boolean, String) -> Unit {
    override fun invoke(inLap: Boolean, id: String) {
        (receiver as SearchViewModel).toggleChildInLap(inLap, id)
    }
}
