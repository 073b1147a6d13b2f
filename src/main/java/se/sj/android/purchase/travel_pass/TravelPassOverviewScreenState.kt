/*
 * Immutable snapshot of what the overview screen renders: loading flag, optional error dialog,
 * chosen offer, route and passenger display state.
 */
package se.sj.android.purchase.travel_pass

import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.ui.PassengerState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class TravelPassOverviewScreenState(
    val isLoading: Boolean,
    val dialogState: ErrorDialogState?,
    val travelPass: TravelPassOffer?,
    val route: Route,
    val passenger: PassengerState
)
