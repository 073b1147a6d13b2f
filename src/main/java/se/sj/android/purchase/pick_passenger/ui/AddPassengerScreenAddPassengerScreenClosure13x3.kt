/*
 * Adapts AddPassengerDialog into a composable lambda that takes padding, so the screen can supply
 * insets for its dialogs. It passes dialogState and errorState from one AddPassengerScreenState
 * unchanged, together with five screen callbacks.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Dialogs of the add passenger screen. */
internal class AddPassengerScreenAddPassengerScreenClosure13x3(
    private val state: AddPassengerScreenState,
    private val onDismissDialog: () -> Unit,
    private val onRemovePassenger: () -> Unit,
    private val onRetryFetchConfig: () -> Unit,
    private val onCancelPurchase: () -> Unit,
    private val onNavigateBack: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(dialogPaddingValues: PaddingValues) {
        // Confirming calls onRemovePassenger and retrying calls onRetryFetchConfig. Cancelling
        // calls onCancelPurchase, and closing without saving calls onNavigateBack.
        AddPassengerDialog(
            modifier = Modifier.padding(dialogPaddingValues),
            state = state.dialogState,
            errorState = state.errorState,
            onDismissDialog = onDismissDialog,
            onConfirmButtonClicked = onRemovePassenger,
            onRetryClick = onRetryFetchConfig,
            onCancelClick = onCancelPurchase,
            onCloseWithoutSaving = onNavigateBack,
        )
    }
}
