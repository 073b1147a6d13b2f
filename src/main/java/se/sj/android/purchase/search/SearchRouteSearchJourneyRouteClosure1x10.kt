/*
 * Adapts SearchViewModel.removePromoCode to a one-string callback, passing the given code straight
 * through.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x10(
    private val receiver: Any?,
) : (String) -> Unit {
    override fun invoke(promoCode: String) {
        (receiver as SearchViewModel).removePromoCode(promoCode)
    }
}
