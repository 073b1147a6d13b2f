/*
 * Passes each value from the presenter's toStation subject to the view's onToStationChanged.
 */
package se.sj.android.movingo.departures

import se.sj.android.api.objects.RequiredBasicObject

internal class MovingoDeparturesPresenterImplSearchDeparturesClosure5(private val view: MovingoDeparturesView) : (RequiredBasicObject) -> Unit {
  override fun invoke(station: RequiredBasicObject): Unit = view.onToStationChanged(station)
}
