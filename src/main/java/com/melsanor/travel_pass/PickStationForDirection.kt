/*
 * Opens the station picker for a given station type and passes that type on as the destination's
 * argument.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.pick_station.PickStationDestination

import se.sj.android.fagus.model.shared.StationType

internal class PickStationForDirection(
    private val navController: NavHostController,
) : (StationType) -> Unit {
    /**
     * Expression body; the navigation call's result must be Unit to match the function type.
     */
    override fun invoke(value: StationType) = PickStationDestination.navigate(navController, value)
}
