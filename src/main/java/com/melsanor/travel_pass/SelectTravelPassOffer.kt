/*
 * Records the chosen travel pass offer in shared state, then opens the overview screen.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.overview.TravelPassOverviewDestination

import se.sj.android.fagus.model.shared.TravelPassOffer

internal class SelectTravelPassOffer(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : (TravelPassOffer) -> Unit {
    override fun invoke(value: TravelPassOffer) = with(activity.state) {
        // The offer is selected before navigating, so state already holds it when the overview
        // opens.
        selectedTravelPass(value)
        TravelPassOverviewDestination.navigateToOverviewScreen(navController)
    }
}
