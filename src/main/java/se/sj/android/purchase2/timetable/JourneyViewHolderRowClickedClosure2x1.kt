/*
 * Click callback for one journey column. It reads the holder's journeyItem when invoked rather
 * than when built, so it reports the journey currently bound.
 */
package se.sj.android.purchase2.timetable

internal class JourneyViewHolderRowClickedClosure2x1(
        private val listener: PurchaseTimetableAdapter.Listener,
        private val journeyViewHolder: JourneyViewHolder,
        private val columnName: String
) : () -> Unit {
    override fun invoke() {
        listener.onJourneyClicked(
                journeyViewHolder.journeyItem.journeyWithPrices,
                columnName
        )
    }
}
