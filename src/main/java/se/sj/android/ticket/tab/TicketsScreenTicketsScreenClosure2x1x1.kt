/*
 * Wraps the dialog content in a class that Compose can call with padding values, passing the
 * captured dialog state and dismiss callback straight through to TicketsDialog.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.tab.ui.TicketsDialog
import se.sj.android.ticket.tab.ui.TicketsDialogState

internal class TicketsScreenTicketsScreenClosure2x1x1(
  private val state: TicketsDialogState,
  private val onDismissDialog: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    // The received padding goes onto the modifier handed to TicketsDialog, so the dialog is laid
    // out inside those insets.
    TicketsDialog(
        Modifier.padding(paddingValues),
        state,
        onDismissDialog,
    )
  }
}
