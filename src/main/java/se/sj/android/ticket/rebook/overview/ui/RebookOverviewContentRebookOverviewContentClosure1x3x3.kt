/*
 * Fills the scaffold's content slot with an error dialog, padded by the scaffold's insets, only
 * while the state holds one, and sends its dismissal to the supplied callback.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.dialog.ErrorDialog

internal class RebookOverviewContentRebookOverviewContentClosure1x3x3(
  private val state: RebookOverviewContentState,
  private val dismissErrorDialog: () -> Unit
) {

  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    // A null errorDialog means there is no error, so nothing is drawn.
    state.errorDialog?.let {
      ErrorDialog(
        modifier = Modifier.padding(paddingValues),
        state = it,
        onDismissRequest = dismissErrorDialog
      )
    }
  }
}
