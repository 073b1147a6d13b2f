/*
 * Adapts SearchViewModel.dismissDialog to a no-argument callback; the receiver must be that view
 * model.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x1(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as SearchViewModel).dismissDialog()
    }
}
