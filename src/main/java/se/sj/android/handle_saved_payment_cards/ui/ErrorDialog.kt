/*
 * Shows an alert dialog telling the user a saved card could not be removed, and leaves the next
 * step to the caller through two callbacks. A preview renders it inside the SJPreview wrapper.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import se.sj.android.ui.compose.components.SJPreview

@Composable
internal fun RemoveCardErrorDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // A dismiss request from outside the dialog and the Cancel button both call onDismiss, and
    // only Try again calls onRetry. The dialog does not hide itself, so the caller must stop
    // showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text("Something went wrong") },
        text = { Text("We couldn't remove your card. Please try again.") },
        confirmButton = {
            TextButton(onClick = onRetry) { Text("Try again") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}

@Preview
@Composable
private fun RemoveCardErrorDialogPreview() {
    SJPreview {
        // The callbacks are empty, so the buttons in the preview do nothing.
        RemoveCardErrorDialog(onDismiss = { }, onRetry = { })
    }
}
