package se.sj.android.purchase.overview

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.pick_food.state.PickFoodState

/**
 * Handles the selection of an add-on.
 * With more than one passenger, the modal data is set and the add-on bottom sheet is shown.
 * Otherwise food is picked directly for the first passenger.
 */
internal class OverviewScreenOverviewScreenClosure7x2x1(
  private val departure:DepartureOverviewState,
  private val setModalData: (String, AddonType) -> Unit,
  private val coroutineScope: CoroutineScope,
  private val onPickFood: (PickFoodState.PickFoodParameters) -> Unit,
  private val currentVisibleBottomSheet: MutableState<OverviewBottomSheet>) : (Pair<String, AddonType>) -> Unit {
  override fun invoke(pair: Pair<String, AddonType>): Unit {
    // One passenger needs no passenger choice, so the modal is skipped.
    if (departure.passengers.size > 1) {
      setModalData(pair.first, pair.second)
      // The sheet switch runs in a coroutine, so it happens after setModalData has returned.
      coroutineScope.launch {
        currentVisibleBottomSheet.setOverviewBottomSheet(OverviewBottomSheet.Addon)
      }
    } else {
      // Reached only with at most one passenger; an empty list makes first() throw
      // NoSuchElementException.
      val passengers = listOf(departure.passengers.first().id)
      // pair.first and pair.second are passed on unchanged with the single passenger id.
      onPickFood(PickFoodState.PickFoodParameters(passengers, pair.first, pair.second))
    }
  }
}
