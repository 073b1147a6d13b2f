/*
 * Adapts SearchViewModel.validateDeleteSelectedPassengers to a no-argument callback that returns
 * its Boolean result.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x7(
    private val receiver: Any?,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return (receiver as SearchViewModel).validateDeleteSelectedPassengers()
    }
}
