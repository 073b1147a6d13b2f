/*
 * Handles a chosen spinner item: it reports the item's route to the holder's listener as an
 * arrival disturbance, then updates the holder's accessibility for that route.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType

internal class AlternativeRouteViewHolderClosure2x1(private val holder: AlternativeRouteViewHolder)
    : Function1<AlternativeRouteViewHolder.AlternativeRouteSpinnerItem, Unit>
{

    override fun invoke(spinnerItem: AlternativeRouteViewHolder.AlternativeRouteSpinnerItem)
    {
        holder.listener.onAlternativeRouteSelected(
                spinnerItem.route,
                PlannedDisturbanceType.ARRIVAL_DISTURBANCE)
        holder.updateAccessibility(spinnerItem.route)
    }
}
