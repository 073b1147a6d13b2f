/*
 * Renders the category filter row as a lazy-list item by passing the state's full and selected
 * categories to Filters and forwarding each selection to onCategorySelected; the LazyItemScope
 * argument is not used.
 */
package se.sj.android.purchase.travel_pass.select

import com.melsanor.travel_pass.select.TravelPassCategory
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melsanor.travel_pass.ui.Filters

internal class SelectTravelPassScreenSelectTravelPassScreenClosure3x3x2(
  //region params
  private val state: SelectTravelPassScreenState,
  //endregion
  //region callbacks
  private val onCategorySelected: (TravelPassCategory) -> Unit,
  //endregion
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(
    itemScope: LazyItemScope,
  ) {
    Filters(
      categories = state.categories,
      selectedCategories = state.selectedCategories,
      onCategorySelected = onCategorySelected,
    )
  }
}
