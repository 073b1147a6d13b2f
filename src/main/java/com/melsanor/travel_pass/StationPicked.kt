/*
 * Callback that saves the picked station in the activity state under the direction fixed at
 * construction, ignoring the passed type, and then navigates up.
 */
package com.melsanor.travel_pass

import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType

internal class StationPicked(
    private val activity: PurchaseTravelPassActivity,
    private val direction: StationType,
    private val onNavigateUp: () -> Unit
) : (Station, StationType) -> Unit {
    override fun invoke(station: Station, type: StationType) =
        with(activity) {
            state.setStation(station, direction)
            onNavigateUp()
        }
}
