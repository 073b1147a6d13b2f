/*
 * Adapts SearchViewModel.addPromoCode to a one-string callback, passing the given code straight
 * through unchanged.
 */
package se.sj.android.purchase.search

internal class SearchRouteSearchJourneyRouteClosure1x9(
    private val receiver: Any?,
) : (String) -> Unit {
    override fun invoke(promoCode: String) {
        (receiver as SearchViewModel).addPromoCode(promoCode)
    }
}
