/*
 * Takes the search outcome, the chosen start date and the passenger, records all three in shared
 * state, then opens the travel pass selection screen.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import com.melsanor.travel_pass.select.SelectTravelPassDestination

import java.time.LocalDate

import se.sj.android.fagus.model.shared.Passenger

internal class SearchResultSelected(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : (
    InitSearchTravelPassResult,
    LocalDate,
    Passenger,
) -> Unit {
    override fun invoke(searchResult: InitSearchTravelPassResult, startDate: LocalDate, passenger: Passenger) {
        // State is updated before navigate is called, so it is already set when the selection
        // destination opens.
        with(activity.state) {
            // An explicit this. targets the state's properties, because the parameters shadow them
            // inside with.
            this.passenger = passenger
            this.searchResult = searchResult
            // The start date goes through selectedStartDate instead of a plain property
            // assignment.
            selectedStartDate(startDate)
        }

        SelectTravelPassDestination.navigate(navController)
    }
}
