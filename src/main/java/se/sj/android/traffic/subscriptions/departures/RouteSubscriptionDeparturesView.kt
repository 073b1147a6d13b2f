/*
 * Callbacks the departures presenter calls: the departures on success, the error on failure, and
 * the current station pair.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.Station

interface RouteSubscriptionDeparturesView : PresenterView {
    fun onDeparturesUpdated(departures: List<RouteSubscriptionDeparture>)
    fun onFailedToLoadDepartures(error: Throwable)
    fun onStationsUpdated(fromStation: Station, toStation: Station)
}
