/*
 * Bundles the screen's loading flag and optional error and offer with the route and passenger,
 * which can never be null.
 */
package se.sj.android.purchase.travel_pass

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer

data class UiState(
    val isLoading: Boolean,
    val exception: Exception?,
    val travelPass: TravelPassOffer?,
    val route: Route,
    val passenger: Passenger,
)
