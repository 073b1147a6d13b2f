/*
 * Renders one addon card for a lazy-list position. It looks up the item by index and marks the
 * card selected when its id matches the selected addon's id. Clicks report the addon's id to
 * onAddonSelected.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PickFoodScreenPickFoodScreenLambdaInlinedItemsDefaultClosure3x4(
  private val items: List<*>,
  private val state: PickFoodScreenState,
  private val onAddonSelected: (serviceId: String?) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // This cast throws if the list holds anything other than PickFoodAddonState.
    val item = items[index] as PickFoodAddonState
    with(scope) {
      // animateItem needs the LazyItemScope receiver provided by the surrounding with block.
      ItemCard(
        item = item,
        modifier = Modifier.animateItem(),
        selected = state.selectedAddon?.id == item.id,
        onClick = { addonId: String -> onAddonSelected(addonId) },
      )
    }
  }
}
