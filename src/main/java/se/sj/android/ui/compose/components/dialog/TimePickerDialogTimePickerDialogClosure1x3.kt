@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.ui.compose.components.dialog

import androidx.compose.material3.TimePickerState
import java.util.Calendar

/**
 * Confirm action for the time picker dialog, capturing the picker state so the callback reads the
 * time chosen at click time.
 */
internal class TimePickerDialogTimePickerDialogClosure1x3(
  private val timeState:         TimePickerState,
  private val onConfirm:         (Calendar?) -> Unit
) : (() -> Unit) {

  /**
   * Invoked when the Dialog's confirmButton is clicked.
   * Forwards the [TimePickerState] and the callback to [onConfirmClicked].
   */
  override fun invoke() {
    onConfirmClicked(timeState, onConfirm)
  }

}
