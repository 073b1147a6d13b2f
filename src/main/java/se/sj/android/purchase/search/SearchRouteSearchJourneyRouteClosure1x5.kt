/*
 * Adapts the suspending SearchViewModel.addSelectedPassengers to a suspend callback and returns
 * its Boolean result.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x5(
    private val receiver: Any?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return (receiver as SearchViewModel).addSelectedPassengers()
    }
}
