/*
 * Maps a spinner item to the id of its route's destination station.
 */
package se.sj.android.purchase2.timetable

internal object AlternativeRouteViewHolderToItemsClosure2x5: Function1<AlternativeRouteViewHolder.AlternativeRouteSpinnerItem, String>
{
    override fun invoke(item: AlternativeRouteViewHolder.AlternativeRouteSpinnerItem): String = item.route.toStation.id
}
