/*
 * Data source contract for the discount departures presenter. It loads the timetable journeys
 * between two stations on one day for a given discount parameter and returns them asynchronously
 * as an RxJava Single list.
 */
package se.sj.android.purchase.discounts.departures.mvp

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase.discounts.info.DiscountInfoParameter

interface DiscountDeparturesModel : PresenterModel {

    val trafficInfoFutureDays: Long

    fun loadTimetable(
            parameter: DiscountInfoParameter,
            departureDay: LocalDate,
            fromStation: IBasicObject,
            toStation: IBasicObject
    ): Single<List<SJAPITimetableJourney>>
}
