/*
 * Maps search data to the route it was made for, ignoring every other field.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableRoute

internal object PurchaseTimetablePresenterImplLogDisturbanceEventsClosure3 : (SearchData) -> TimetableRoute {

    override fun invoke(searchData: SearchData): TimetableRoute {
        return searchData.route
    }
}
