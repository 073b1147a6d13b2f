/*
 * Semantics lambda that groups the node's selectable children so accessibility services present
 * them as a single set.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

internal object SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x3 :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.selectableGroup()
  }
}
