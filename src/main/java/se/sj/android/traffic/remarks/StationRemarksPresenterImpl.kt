/*
 * Presents remarks for one station on one date. setDate and setLocationCode store new values and
 * call refresh only when the value changed. createObservable then reads that state to pick a
 * source: a simulated test remark when the preference is on, an empty list without a location, or
 * the model's filtered station remarks.
 */
package se.sj.android.traffic.remarks

import android.text.TextUtils
import io.reactivex.Observable
import se.sj.android.api.objects.Remark
import se.sj.android.preferences.Preferences
import se.sj.android.util.DateUtils
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject

class StationRemarksPresenterImpl @Inject
constructor(
    model: RemarksModel,
    val preferences: Preferences
) :
    BaseRemarksPresenter(model), StationRemarksPresenter {

    private var locationCode: String? = null
    private var mDate: ZonedDateTime = DateUtils.now()

    override fun setDate(date: LocalDate) {
        // The chosen date keeps the current time of day in the SJ zone, so choosing today makes
        // the model filter against the present moment.
        val dateTime = date.atTime(DateUtils.now().toLocalTime()).atZone(DateUtils.getSJZoneId())
        if (mDate != dateTime) {
            mDate = dateTime
            refresh()
        }
    }

    override fun setLocationCode(locationCode: String?) {
        if (!TextUtils.equals(this.locationCode, locationCode)) {
            this.locationCode = locationCode
            refresh()
        }
    }

    override fun createObservable(): Observable<List<Remark>> {
        // The test remark runs from three hours ago to four hours ahead, so it is active at the
        // moment it is built.
        val testRemark = Remark.builder()
            .fromDate(ZonedDateTime.now().minusHours(3))
            .toDate(ZonedDateTime.now().plusHours(4))
            .header("Test Remark")
            .richTextMain("Test remark description")
            .build()
        return when {
            preferences.shouldSimulateStationRemarks() ->
                // Simulate station remarks if this is enabled
                Observable.just(listOf(testRemark))
            locationCode == null -> Observable.just(emptyList())
            else -> model.getRemarksForStation(locationCode!!, mDate)
        }
    }
}
