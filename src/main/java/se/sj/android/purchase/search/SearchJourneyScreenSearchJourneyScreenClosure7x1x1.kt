/*
 * Composable content that shows an ErrorDialog for errorState, padded by the PaddingValues it
 * receives, and hands onDismissDialog to that dialog.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

internal class SearchJourneyScreenSearchJourneyScreenClosure7x1x1(
    internal val errorState: GenericErrorDialogState,
    internal val onDismissDialog: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // There is no open or closed check here, so the dialog is emitted on every composition;
        // the arguments must keep the order of ErrorDialog's parameters.
        ErrorDialog(Modifier.padding(paddingValues), errorState, onDismissDialog)
    }
}
