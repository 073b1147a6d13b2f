/*
 * Header row of the journeys list, with an optional train type label and icon plus the standard
 * and comfort column titles.
 */
package se.sj.android.purchase2.timetable

data class JourneysHeaderItem(
        val trainTypeHeader: String?,
        val trainTypeIcon: Int?,
        val standardHeader: String,
        val comfortHeader: String
) : PurchaseTimetableAdapterItem() {
    override val itemViewType: PurchaseTimetableViewType = PurchaseTimetableViewType.JourneysHeader
    /**
     * Identity is full equality, so changing any of the four fields makes it a different item.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean {
        return equals(other)
    }
}
