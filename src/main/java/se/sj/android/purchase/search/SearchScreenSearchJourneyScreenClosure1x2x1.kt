package se.sj.android.purchase.search

import androidx.compose.runtime.MutableState

/**
 * Opens the delete confirmation dialog if the selected passengers may be deleted.
 */
internal class SearchScreenSearchJourneyScreenClosure1x2x1(
    private val onValidateDeleteSelectedPassengers: () -> Boolean,
    private val isConfirmDeletePassengerDialogOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A failed validation leaves the dialog state untouched.
        if (onValidateDeleteSelectedPassengers()) {
            isConfirmDeletePassengerDialogOpen.value = true
        }
    }
}
