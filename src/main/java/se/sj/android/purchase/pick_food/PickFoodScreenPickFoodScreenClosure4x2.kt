/*
 * Renders the list item for choosing none of the addons, and reports that choice as a null service
 * id.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PickFoodScreenPickFoodScreenClosure4x2(
  private val state: PickFoodScreenState,
  private val onAddonSelected: (serviceId: String?) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Modifier.animateItem is a member of LazyItemScope, so it can only be called inside this with
    // block.
    with(scope) {
      NoSelectionCard(
        modifier = Modifier.animateItem(),
        addonType = state.addonType,
        selected = state.selectedAddon == null,
        onAddonSelected = { onAddonSelected(null) },
      )
    }
  }
}
