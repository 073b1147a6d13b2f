/*
 * Immutable snapshot of what the overview screen draws: a loading flag, an optional error dialog,
 * an optional offer, the route and the passenger.
 */
package com.melsanor.travel_pass.overview

import se.sj.android.purchase.travel_pass.ui.PassengerState

import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Every property is a val, so updates take the form of copies.
 */
data class TravelPassOverviewScreenState(
    val isLoading: Boolean,
    val dialogState: ErrorDialogState?,
    val travelPass: TravelPassOffer?,
    val route: Route,
    val passenger: PassengerState,
)
