/*
 * Groups an optional signed-in passenger, saved passengers, selected ids and a selection flag.
 */
package se.sj.android.purchase.search.ui

import se.sj.android.fagus.model.shared.Passenger

data class SavePassengersBottomSheetContentState(
    val signedInPassenger: Passenger?,
    val savedPassengersNotAlreadyAdded: List<Passenger>,
    val selectedStoredPassengerIds: List<String>,
    val isSignedInPassengerSelected: Boolean,
) {
    /**
     * Ignores the signed-in passenger and the selected ids entirely.
     */
    val isNotEmpty: Boolean
        get() = savedPassengersNotAlreadyAdded.isNotEmpty()
}
