/*
 * Draws the screen's error dialog inside the given dialog padding as a composable function object,
 * and draws nothing while the state's dialogState is null.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.dialog.ErrorDialog

internal class SelectTravelPassScreenSelectTravelPassScreenClosure3x2(
  //region params
  private val state: SelectTravelPassScreenState,
  //endregion
  //region callbacks
  private val onDismissDialog: () -> Unit,
  //endregion
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(
    dialogPadding: PaddingValues,
  ) {
    // Whether the dialog stays visible depends only on dialogState, since dismissing it just calls
    // onDismissDialog.
    state.dialogState?.let {
      ErrorDialog(
        modifier = Modifier.padding(dialogPadding),
        state = it,
        onDismissRequest = onDismissDialog,
      )
    }
  }
}
