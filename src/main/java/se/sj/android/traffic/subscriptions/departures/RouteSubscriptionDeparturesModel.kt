/*
 * Declares what a departures presenter reads: the origin station, the destination station and the
 * finished departure rows, each as an observable stream.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable

import se.sj.android.api.objects.Station

interface RouteSubscriptionDeparturesModel : PresenterModel {
    val fromStationObservable: Observable<Station>
    val toStationObservable: Observable<Station>
    val timetableObservable: Observable<List<RouteSubscriptionDeparture>>
}
