/*
 * Model contract for the departures presenter. It offers a one-time lookup of the commuter
 * departure filter and a continuing stream of timetable journeys between two stations, optionally
 * via a third.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.LocalDate

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.ctm.commute.data.CommuteDepartures

interface MovingoDeparturesModel : PresenterModel {

    fun observeCommuterFilter(serviceId: String, producerIds: Set<String>): Single<Optional<CommuteDepartures.DepartureFilter>>

    fun observeTimetable(fromStationId: String, toStationId: String, viaStationId: String?, date: LocalDate): Observable<List<SJAPITimetableJourney>>

}
