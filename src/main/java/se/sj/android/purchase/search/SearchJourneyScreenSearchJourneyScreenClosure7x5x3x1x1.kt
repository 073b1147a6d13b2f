package se.sj.android.purchase.search

// Forwards a passenger edit with a one-based passenger number.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x3x1x1(
    private val onEditPassenger: (String, Int) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    /**
     * The index is zero-based, so the first passenger (index 0) is reported as number 1.
     */
    override fun invoke(passengerId: String) {
        onEditPassenger(passengerId, index + 1)
    }
}
