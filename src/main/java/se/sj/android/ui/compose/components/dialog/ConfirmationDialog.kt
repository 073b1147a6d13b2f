package se.sj.android.ui.compose.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Asks the user to confirm the action that [confirmButton] carries out. Tapping outside the dialog
 * or going back only runs onDismiss.
 */
@Composable
fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    state: ConfirmationDialogState,
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        confirmButton = confirmButton,
        title = state.title?.let { { Text(it) } },
        text = state.description?.let { { Text(it) } },
    )
}
