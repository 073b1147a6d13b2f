/*
 * Semantics lambda flagging its node as a selectable group, so accessibility services treat its
 * children as one set.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

internal object SavedPassengersBottomSheetContentSavePassengersBottomSheetContentClosure1x2x1 :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.selectableGroup()
  }
}
