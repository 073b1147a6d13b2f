/*
 * Fills a PaddingValues slot with an ErrorDialog built from a generic error state.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

internal object ComposableSingletonsSJScaffoldKtClosure4 : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The padding argument is ignored, and the dismiss handler does nothing, so nothing in
        // this code closes the dialog.
        ErrorDialog(state = GenericErrorDialogState(title = "Error", message = "Test"), onDismissRequest = { /* NOP for preview */ })
    }
}
