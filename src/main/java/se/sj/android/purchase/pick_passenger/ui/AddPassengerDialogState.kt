/*
 * Holds the dialog to show; null means none is selected.
 */
package se.sj.android.purchase.pick_passenger.ui

data class AddPassengerDialogState(
    val currentDialog: AddPassengerDialog?,
)
