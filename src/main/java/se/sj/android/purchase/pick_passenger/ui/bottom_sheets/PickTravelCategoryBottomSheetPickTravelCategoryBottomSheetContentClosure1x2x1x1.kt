/*
 * Renders one row of the travel category list as a lazy-list item, holding the option, the shared
 * sheet state and the selection callback it passes on to TravelCategory.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class PickTravelCategoryBottomSheetPickTravelCategoryBottomSheetContentClosure1x2x1x1(
    private val option: PassengerCategoryOption,
    private val state: PickTravelCategoryBottomSheetContentState,
    private val onSelect: (PassengerCategoryType) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The row counts as selected only when its type equals the state's selected category, so a
        // null selection leaves any row with a non-null type unselected.
        TravelCategory(
            option = option,
            isSelected = option.type == state.selectedCategory,
            onSelect = onSelect,
        )
    }
}
