/*
 * Builds an arrival-disturbance spinner item that keeps the holder's selected origin and takes
 * only the destination from route.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.ui.TimetableRoute

internal class AlternativeRouteViewHolderToItemsClosure2x4(private val holder: AlternativeRouteViewHolder) :
        Function1<TimetableRoute, AlternativeRouteViewHolder.AlternativeRouteSpinnerItem>
{

    override fun invoke(route: TimetableRoute) =
            AlternativeRouteViewHolder.AlternativeRouteSpinnerItem(
                    holder.itemView.context,
                    PlannedDisturbanceType.ARRIVAL_DISTURBANCE,
                    TimetableRoute(holder.item.selectedRoute.fromStation, route.toStation))
}
