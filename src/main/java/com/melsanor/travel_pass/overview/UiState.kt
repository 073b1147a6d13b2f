/*
 * Immutable snapshot of a screen's state: a loading flag, an optional exception, an optional
 * travel pass offer, and a non-null route and passenger.
 */
package com.melsanor.travel_pass.overview

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer

internal data class UiState(
    val isLoading: Boolean,
    val exception: Exception?,
    val travelPass: TravelPassOffer?,
    val route: Route,
    val passenger: Passenger
)
