/*
 * Orders routes by origin station name through compareValues, which puts null before any non-null
 * value.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableRoute

class AlternativeRouteViewHolder_initLambdaInlinedSortedByClosure2x1 : Comparator<TimetableRoute>
{
    override fun compare(o: TimetableRoute, o1: TimetableRoute) =
            compareValues(o.fromStation.name, o1.fromStation.name)
}
