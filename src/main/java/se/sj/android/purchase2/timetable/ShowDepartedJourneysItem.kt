/*
 * Timetable list entry that offers to show journeys that have already departed.
 */
package se.sj.android.purchase2.timetable

data class ShowDepartedJourneysItem(
    val listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableAdapterItem() {
    override val itemViewType: PurchaseTimetableViewType = PurchaseTimetableViewType.ShowDepartedJourneys

    /**
     * Only the type is compared, so any two such items match whatever listener they hold.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is ShowDepartedJourneysItem
}
