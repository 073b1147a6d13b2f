/*
 * Supplies the content of the travel pass search screen's lazy list by adding items in a fixed
 * order: the route picker, then the traveller category row, then the company agreement section
 * when one exists. Each item's content is its own composable class, given only the state and
 * callbacks it needs.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.StationType

internal class SearchTravelPassScreenLambda4(
  private val state: SearchTravelPassScreenState,
  private val onPickStation: (type: StationType, isReservationAllowed: Boolean) -> Unit,
  private val currentVisibleBottomSheet: MutableState<SearchTravelPassBottomSheet>,
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
  private val onPickCompanyAgreement: () -> Unit,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    with(scope) {
      item(content = SearchTravelPassScreenSearchTravelPassScreenClosure10x1(state, onPickStation))
      item(
        content = SearchTravelPassScreenSearchTravelPassScreenClosure10x2(
          state,
          currentVisibleBottomSheet,
          coroutineScope,
          focusManager,
        ),
      )
      // Skipped when companyAgreementState is null, and the list then holds two items.
      state.companyAgreementState?.let {
        item(content = SearchTravelPassScreenSearchTravelPassScreenClosure10x3x1(it, onPickCompanyAgreement))
      }
    }
  }
}
