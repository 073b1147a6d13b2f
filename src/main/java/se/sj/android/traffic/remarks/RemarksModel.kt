/*
 * Declares the remarks data a presenter can ask for: general remarks, remarks for a station code
 * at a given time, and remarks for a train number on a date, each as an RxJava Observable list.
 */
package se.sj.android.traffic.remarks

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.api.objects.Remark

interface RemarksModel : PresenterModel {

    fun getGeneralRemarks(): Observable<List<Remark>>

    fun getRemarksForStation(
            locationCode: String,
            dateTime: ZonedDateTime
    ): Observable<List<Remark>>

    fun getRemarksForTrain(
            trainNumber: Int,
            date: LocalDate
    ): Observable<List<Remark>>
}
