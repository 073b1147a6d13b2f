/*
 * Maps a route to the id of its destination station.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableRoute

internal object AlternativeRouteViewHolderToItemsClosure2x2: Function1<TimetableRoute, String>
{
    override fun invoke(route: TimetableRoute): String = route.toStation.id
}
