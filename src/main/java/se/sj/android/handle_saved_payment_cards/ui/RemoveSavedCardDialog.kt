/*
 * Confirmation dialog for removing a saved card; the caller's callbacks decide what confirming and
 * dismissing do.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Asks before a saved card is removed. Back or an outside tap dismisses, like Cancel.
 */
@Composable
internal fun RemoveSavedCardDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onConfirm is tied to the Remove button alone, while onDismiss serves both Cancel and a
    // dismiss request, so the caller cannot tell those two apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text("Remove card?") },
        text = { Text("The card will no longer be offered when you pay.") },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Remove") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}
