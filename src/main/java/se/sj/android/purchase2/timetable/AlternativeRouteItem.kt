/*
 * An item for the journey list that pairs the default and selected routes with their planned
 * disturbances.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableRoute

/**
 * Information regarding alternative routes, used in the journey list
 */
data class AlternativeRouteItem(
    val defaultRoute: TimetableRoute,
    val selectedRoute: TimetableRoute,
    val plannedDisturbances: List<PlannedDisturbance>
) : PurchaseTimetableAdapterItem() {

    override val itemViewType: PurchaseTimetableViewType = PurchaseTimetableViewType.AlternateRoutes

    /**
     * Any two alternative-route items count as the same item, whatever their routes or
     * disturbances.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean = other is AlternativeRouteItem

}
