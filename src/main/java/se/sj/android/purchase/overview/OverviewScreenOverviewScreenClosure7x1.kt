/*
 * Composable lazy-list item that shows SpecialNeedsWheelchairInfoCard. The card's lambda points
 * the shared bottom-sheet state at SpecialNeedWheelChair.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import se.sj.android.purchase.overview.ui.SpecialNeedsWheelchairInfoCard

internal class OverviewScreenOverviewScreenClosure7x1(private val currentVisibleBottomSheet:MutableState<OverviewBottomSheet>):@Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(
    itemScope:LazyItemScope,
  ):Unit {
    SpecialNeedsWheelchairInfoCard {
      // Only the shared MutableState is written here. Unlike the closures that hide the sheet,
      // this makes no SheetState call.
      currentVisibleBottomSheet.setOverviewBottomSheet(OverviewBottomSheet.SpecialNeedWheelChair)
    }
  }
}
