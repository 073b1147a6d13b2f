/*
 * Passes the child-in-lap flag and value straight to the wrapped callback, in the same argument
 * order.
 */
package se.sj.android.purchase.search

internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x3x3x1(
    private val onToggleChildInLap: (Boolean, String) -> Unit,
) : (Boolean, String) -> Unit {
    override fun invoke(hasChildInLap: Boolean, childInLap: String) {
        onToggleChildInLap(hasChildInLap, childInLap)
    }
}
