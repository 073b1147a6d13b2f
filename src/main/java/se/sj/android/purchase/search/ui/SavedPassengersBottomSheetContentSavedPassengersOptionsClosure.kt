/*
 * Semantics lambda that sets no properties on its receiver, leaving the node's semantics
 * unchanged.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SavedPassengersBottomSheetContentSavedPassengersOptionsClosure :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
  }
}
