/*
 * Stateless semantics lambda that calls selectableGroup on its receiver, grouping the node's
 * selectable children for accessibility services.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

internal object SavedPassengersBottomSheetContentSavePassengersBottomSheetContentClosure1x3x1 :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.selectableGroup()
  }
}
