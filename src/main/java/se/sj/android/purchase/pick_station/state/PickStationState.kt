/*
 * Receives a picked station together with the StationType it should fill.
 */
package se.sj.android.purchase.pick_station.state

import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType

interface PickStationState {
    fun setStation(station: Station, direction: StationType)
}
