package se.sj.android.ui.compose.components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// The label to display on the Dialog's confirmButton
internal class TimePickerDialogTimePickerDialogClosure1x4(
  private val confirmLabel:               (Composer, Int) -> Unit
) : ((RowScope, Composer, Int) -> Unit) {

  /**
   * The changed mask 0x51 with result 16 means the row scope is unchanged, so the label can be
   * skipped.
   */
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    // Skip recomposition when nothing relevant changed
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Passes 0 as changed flags, letting the label compose without stability hints from the
      // caller.
      confirmLabel.invoke(composer, 0)
    }
  }

}
