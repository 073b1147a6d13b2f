/*
 * True only when an alternative has no journeys and its route differs from the original query's
 * route, for example an empty alternative on another route.
 */
package se.sj.android.purchase2.timetable

internal object PurchaseTimetablePresenterImplLogDisturbanceEmptyStateClosure2 : (Pair<SearchData, ModelTimetable.Alternative>) -> Boolean {

    override fun invoke(queryAndAlternative: Pair<SearchData, ModelTimetable.Alternative>): Boolean {
        val (oldQuery, alternative) = queryAndAlternative
        return alternative.journeys.isEmpty() && alternative.route != oldQuery.route
    }
}
