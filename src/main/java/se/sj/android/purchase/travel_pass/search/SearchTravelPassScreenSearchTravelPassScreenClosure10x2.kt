/*
 * Renders the traveller category item from state.passenger and turns its clicks into bottom sheet
 * choices by writing currentVisibleBottomSheet.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.travel_pass.ui.TravellerCategory

internal class SearchTravelPassScreenSearchTravelPassScreenClosure10x2(
  private val state: SearchTravelPassScreenState,
  private val currentVisibleBottomSheet: MutableState<SearchTravelPassBottomSheet>,
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
) : @Composable (LazyItemScope) -> Unit {
  @Suppress("UnusedPrivateMember")
  @Composable
  override fun invoke(scope: LazyItemScope) {
    TravellerCategory(
      state = getTravellerCategoryState(state.passenger),
      onCategoryClick = {
        coroutineScope.launch {
          // This runs in a coroutine launched on coroutineScope and clears focus before the sheet
          // value changes, so a focused input is released first. The age click below keeps the
          // same order.
          focusManager.clearFocus()
          currentVisibleBottomSheet.value = SearchTravelPassBottomSheet.PickTravelCategory
        }
      },
      onAgeClick = {
        coroutineScope.launch {
          focusManager.clearFocus()
          currentVisibleBottomSheet.value = SearchTravelPassBottomSheet.PickAge
        }
      },
      onPassengerCategoryTypeMoreInfoClick = remember(currentVisibleBottomSheet) {
        { passengerCategory: PassengerCategoryType ->
          currentVisibleBottomSheet.value = when (passengerCategory) {
            PassengerCategoryType.Senior -> SearchTravelPassBottomSheet.SeniorCategoryInformation
            PassengerCategoryType.Student -> SearchTravelPassBottomSheet.StudentCategoryInformation
            else -> SearchTravelPassBottomSheet.None
          }
        }
      },
    )
  }
}
