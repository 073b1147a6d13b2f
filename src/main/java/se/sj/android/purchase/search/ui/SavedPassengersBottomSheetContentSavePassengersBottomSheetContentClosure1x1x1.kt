/*
 * Semantics lambda that marks the node it is applied to as a heading for accessibility services.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object SavedPassengersBottomSheetContentSavePassengersBottomSheetContentClosure1x1x1 :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.heading()
  }
}
