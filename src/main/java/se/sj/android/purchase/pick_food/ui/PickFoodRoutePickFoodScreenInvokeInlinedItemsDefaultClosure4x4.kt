/*
 * Renders one row of a lazy list of food addons, where the list calls invoke with each row index.
 * The row looks up the addon, gives it an animated-placement modifier and marks it selected when
 * its id matches the screen state's selected addon. It then hands all of this to ItemCard.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package se.sj.android.purchase.pick_food.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.sj.android.purchase.pick_food.R

class PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x4(
  private val items: List<PickFoodAddonState>,
  private val screenState: PickFoodScreenState,
  private val onAddonSelected: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // An index outside items throws.
    val addon = items[index]

    val modifier = with(scope) {
      // This experimental placement animation is why the file opts in to
      // ExperimentalFoundationApi.
      Modifier.animateItemPlacement()
    }

    // Every row shows this same drawable, whatever the addon.
    val addonImage = R.drawable.shrimp_sandwich
    val isAddonSelected = with(screenState) {
      // A null selectedAddon yields false, so no card shows as selected.
      selectedAddon?.id == addon.id
    }
    // Keyed on the callback, so the click handler is reused across recompositions until
    // onAddonSelected changes.
    val onClick = remember(onAddonSelected) {
      PickFoodRoutePickFoodScreenClosure4x4x1x1(onAddonSelected)
    }
    ItemCard(
      state = addon,
      modifier = modifier,
      imageRes = addonImage,
      isSelected = isAddonSelected,
      onSelect = onClick,
    )
  }
}
