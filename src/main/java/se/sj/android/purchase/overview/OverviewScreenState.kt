/*
 * Holds the immutable UI state for the purchase overview screen: the loading flag, errors,
 * per-departure details, the total price and the addon modal, plus one flag that is derived on
 * each read.
 */
package se.sj.android.purchase.overview

import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class OverviewScreenState(
    val isLoading: Boolean,
    val exception: Exception?,
    val errorDialog: ErrorDialogState?,
    val departures: List<DepartureOverviewState>,
    val totalPrice: TotalPrice?,
    val hasReturnTrip: Boolean,
    val addonModalState: OverviewAddonModalState,
) {
    /**
     * True when any passenger on any departure has a wheelchair special need; an empty departures
     * list gives false.
     */
    val shouldShowSpecialNeedWheelchairInformationCard
        get() = departures.any{ departure -> departure.passengers.any{ passenger -> passenger.specialNeed == SpecialNeed.WheelChair } }
}
