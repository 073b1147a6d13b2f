/*
 * Wraps a Material ModalBottomSheetState so callers hold one value that controls the voucher
 * bottom sheet.
 */
package se.sj.android.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

data class AboutVoucherBottomSheetState(
  val sheetState: ModalBottomSheetState,
) {
  companion object {
    /**
     * Must run in composition because it remembers a new sheet state, Expanded when expanded is
     * true, else Hidden.
     */
    @Composable
    fun mockedState(expanded: Boolean = false) =
      AboutVoucherBottomSheetState(
        sheetState = rememberModalBottomSheetState(if (expanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden)
      )
  }
}
