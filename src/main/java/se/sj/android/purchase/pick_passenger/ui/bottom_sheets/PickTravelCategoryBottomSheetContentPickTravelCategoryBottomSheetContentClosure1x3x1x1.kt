/*
 * Renders one lazy-list row for a passenger category option as a TravelCategory item and does not
 * use the LazyItemScope receiver.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class PickTravelCategoryBottomSheetContentPickTravelCategoryBottomSheetContentClosure1x3x1x1(
    private val option: PassengerCategoryOption,
    private val state: PickTravelCategoryBottomSheetContentState,
    private val onSelect: (PassengerCategoryType) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The row counts as selected only when the option's type equals state.selectedCategory,
        // and onSelect is passed on unchanged.
        TravelCategory(
            option = option,
            isSelected = option.type == state.selectedCategory,
            onSelect = onSelect,
        )
    }
}
