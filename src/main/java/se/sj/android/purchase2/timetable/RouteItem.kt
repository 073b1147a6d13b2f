/*
 * Timetable list row holding the origin and destination names for one route heading.
 */
package se.sj.android.purchase2.timetable

data class RouteItem(
    val origin: String,
    val destination: String,
) : PurchaseTimetableAdapterItem() {
    override val itemViewType = PurchaseTimetableViewType.Route

    /**
     * Identity ignores the stations, so any two RouteItems count as the same item.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is RouteItem
}
