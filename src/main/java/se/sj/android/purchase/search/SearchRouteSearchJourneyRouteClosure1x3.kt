/*
 * Adapts SearchViewModel.addPassenger to a no-argument callback for the search journey route.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x3(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as SearchViewModel).addPassenger()
    }
}
