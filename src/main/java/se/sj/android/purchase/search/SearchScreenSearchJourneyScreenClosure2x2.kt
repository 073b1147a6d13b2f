/*
 * Returns a composable content lambda that shows a confirmation dialog for deleting saved
 * passengers while the shared open flag is true. The dialog's wording depends on how many
 * passenger ids are selected. Dismissing or confirming clears the flag, which removes the dialog
 * on the next recomposition. The padding values passed to the lambda are ignored, and the dialog
 * uses a fixed 16 dp padding.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.dialog.ConfirmationDialog
import se.sj.android.ui.compose.components.dialog.ConfirmationDialogState

/**
 * Content lambda showing the delete passenger confirmation dialog while it is open.
 */
@Suppress("FunctionName")
internal fun SearchScreenSearchJourneyScreenClosure2x2(
    isConfirmDeletePassengerDialogOpen: MutableState<Boolean>,
    state: SearchJourneyScreenState,
    onConfirmDeleteSelectedPassengers: () -> Unit
) = @Composable { _: PaddingValues ->
    if (isConfirmDeletePassengerDialogOpen.value) {
        val modifier = Modifier.padding(16.dp)
        // Two or more selected ids pick the plural title and text, and one or zero pick the
        // singular strings; for example, three selections show the plural wording.
        val dialogState =
            if (state.savedPassengersState.selectedIds.size >= 2) {
                ConfirmationDialogState(
                    title = stringResource(id = se.sj.android.search.R.string.purchase_search_removeSavedTravellers_confirmationDialog_title),
                    message = stringResource(id = se.sj.android.search.R.string.purchase_search_removeSavedTravellers_confirmationDialog_text)
                )
            } else {
                ConfirmationDialogState(
                    title = stringResource(id = se.sj.android.search.R.string.purchase_search_removeSavedTraveller_confirmationDialog_title),
                    message = stringResource(id = se.sj.android.search.R.string.purchase_search_removeSavedTraveller_confirmationDialog_text)
                )
            }
        ConfirmationDialog(
            modifier = modifier,
            state = dialogState,
            onDismissRequest = remember(isConfirmDeletePassengerDialogOpen) {
                { isConfirmDeletePassengerDialogOpen.value = false }
            },
            confirmButton = {
                TextButton(
                    onClick = remember(onConfirmDeleteSelectedPassengers, isConfirmDeletePassengerDialogOpen) {
                        {
                            // The delete callback runs first, then the flag is cleared, closing
                            // the dialog.
                            onConfirmDeleteSelectedPassengers()
                            isConfirmDeletePassengerDialogOpen.value = false
                        }
                    },
                    content = { Text(text = stringResource(id = se.sj.android.search.R.string.fragment_search_confirmationDialog_delete_positive)) }
                )
            }
        )
    }
}
