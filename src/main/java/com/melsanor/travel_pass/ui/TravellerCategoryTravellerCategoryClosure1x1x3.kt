package com.melsanor.travel_pass.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets no properties.
 */
internal object TravellerCategoryTravellerCategoryClosure1x1x3 :
    (SemanticsPropertyReceiver) -> Unit {

  /**
   * Leaves the semantics unchanged; it exists only to be passed where a semantics block is
   * required.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
  }
}
