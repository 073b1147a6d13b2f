/*
 * Semantics block with an empty body; applying it adds no semantics properties to the node.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SavedPassengersBottomSheetContentSavedPassengersOptionsClosure4x1 :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
  }
}
