package se.sj.android.purchase.search

/**
 * Forwards an edit request together with the one-based position of the passenger.
 */
internal class SearchScreenSearchJourneyScreenClosure2x5x4x1x1(
    private val onEditPassenger: (id: String, index: Int) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    /**
     * The list index is zero-based while the callback takes a one-based position, e.g. index 0
     * gives 1.
     */
    override fun invoke(passengerId: String) {
        onEditPassenger(passengerId, index + 1)
    }
}
