/*
 * Composable content that asks the user to confirm removing selected saved passengers and draws a
 * ConfirmationDialog only while isConfirmDeletePassengerDialogOpen is true. The title and text are
 * plural strings whose count is the number of selectedStoredPassengerIds in state, so in English
 * one id picks the singular form and three pick the plural. Dismissing only clears the flag. The
 * delete button first calls onConfirmDeleteSelectedPassengers and then clears it. Because the flag
 * is a MutableState, writing false recomposes this content, and the dialog leaves composition.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.search.R
import se.sj.android.ui.compose.components.dialog.ConfirmationDialog
import se.sj.android.ui.compose.components.dialog.ConfirmationDialogState

internal class SearchJourneyScreenSearchJourneyScreenClosure7x2(
    internal val isConfirmDeletePassengerDialogOpen: MutableState<Boolean>,
    internal val state: SearchJourneyScreenState,
    internal val onConfirmDeleteSelectedPassengers: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        padding: PaddingValues,
    ) {
        // Reading value here subscribes this content to the flag, so every write to it triggers
        // recomposition.
        if (isConfirmDeletePassengerDialogOpen.value) {
            ConfirmationDialog(
                Modifier.padding(16.dp),
                ConfirmationDialogState(
                    pluralStringResource(
                        id =
                            R.plurals.purchase_searchConfigurationScreen_savedTravellerSheet_removeConfirmationTitle_plural,
                        count = state.savedPassengersState.selectedStoredPassengerIds.size,
                    ),
                    pluralStringResource(
                        id =
                            R.plurals.purchase_searchConfigurationScreen_savedTravellerSheet_removeConfirmationText_plural,
                        count = state.savedPassengersState.selectedStoredPassengerIds.size,
                    ),
                ),
                { isConfirmDeletePassengerDialogOpen.value = false },
                {
                    // The callback runs before the flag is cleared; if it throws, the dialog stays
                    // open.
                    TextButton(
                        onClick = {
                            onConfirmDeleteSelectedPassengers()
                            isConfirmDeletePassengerDialogOpen.value = false
                        },
                    ) {
                        Text(stringResource(R.string.fragment_search_confirmationDialog_delete_positive))
                    }
                },
            )
        }
    }
}
