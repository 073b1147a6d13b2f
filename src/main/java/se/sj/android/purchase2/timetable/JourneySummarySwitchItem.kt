/*
 * A single toggle row carrying the summary-enabled state and the listener for changes.
 */
package se.sj.android.purchase2.timetable

data class JourneySummarySwitchItem(
    val isTravelSummaryEnabled: Boolean,
    val listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableAdapterItem() {
    override val itemViewType = PurchaseTimetableViewType.JourneySummarySwitch

    /**
     * Any two switch items count as the same row, since the list holds only one.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is JourneySummarySwitchItem
}
