/*
 * A click handler that forwards to the travel-pass search callback with no extra logic.
 */
package se.sj.android.purchase.search

/**
 * Invokes the search-with-travel-passes action.
 */
internal class SearchScreenSearchJourneyScreenClosure2x3x2x1x1(
    private val onSearchTravelPass: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSearchTravelPass()
    }
}
