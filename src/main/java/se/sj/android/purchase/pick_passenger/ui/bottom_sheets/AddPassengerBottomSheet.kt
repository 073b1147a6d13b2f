/*
 * Names the three add-passenger sheets; only one of them is current at a time.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

internal enum class AddPassengerBottomSheet {
    FindSjPrioPassenger,
    PickTravelCategory,
    PickAge,
}
