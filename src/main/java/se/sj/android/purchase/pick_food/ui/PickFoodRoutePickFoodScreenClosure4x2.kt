/*
 * Composable list item for choosing no add-on; it is shown as selected only while the state's
 * selectedAddon is null, and tapping it passes null to the selection callback.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** "No selection" item of the add-on list; selecting it clears the chosen add-on. */
internal class PickFoodRoutePickFoodScreenClosure4x2(
    private val state: PickFoodScreenState,
    private val onAddonSelected: (String?) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * animateItemPlacement is an experimental foundation API that must be called inside
     * LazyItemScope, hence the opt-in and with(itemScope).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The remembered lambda keeps its identity until onAddonSelected changes.
        NoSelectionCard(
            modifier = with(itemScope) { Modifier.animateItemPlacement() },
            addonType = state.addonType,
            isSelected = state.selectedAddon == null,
            onSelect = remember(onAddonSelected) { { onAddonSelected(null) } },
        )
    }
}
