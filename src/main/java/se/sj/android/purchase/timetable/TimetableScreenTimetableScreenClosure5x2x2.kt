/*
 * Fills the scaffold content with an error dialog, inset by the scaffold padding, only while the
 * screen state holds one. When errorDialog is null, nothing is drawn.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.dialog.ErrorDialog

internal class TimetableScreenTimetableScreenClosure5x2x2(
    private val state: TimetableScreenState,
    private val onDismissErrorDialog: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The dialog is shown again on every recomposition until the state's errorDialog becomes
        // null, which dismissal must bring about through onDismissErrorDialog.
        state.errorDialog?.let { errorDialog ->
            ErrorDialog(
                Modifier.padding(paddingValues),
                errorDialog,
                onDismissErrorDialog,
            )
        }
    }
}
