/*
 * Builds the top block of the timetable list: a route header, optional info cards, an optional
 * price type toggle and the filter bar, stacked in one column. Every value it shows is read from
 * TimetableScreenState at composition time. User actions leave through the constructor callbacks
 * or by setting one of the two MutableState flags to true; this class never sets them back to
 * false. Analytics events are logged only when an Analytics instance is given, and focus on the
 * toggle or the filter bar launches a coroutine in the supplied scope with a block built from the
 * same state.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.common.ui.RouteHeader
import se.sj.android.purchase.timetable.ui.InternationalTravelInfoCard
import se.sj.android.ui.compose.theme.activityContentPadding

internal class TimetableScreenTimetableScreenClosure5x2x3x1(
  private val state: TimetableScreenState,
  private val onPreferredComfortChanged: (Comfort?) -> Unit,
  private val isChangeDepartureBottomSheetVisible: MutableState<Boolean>,
  private val onChangePriceType: (PriceType) -> Unit,
  private val coroutineScope: CoroutineScope,
  private val analytics: Analytics?,
  private val onTimetableViewActionClick: (TimetableViewType) -> Unit,
  private val isTimetableFilterBottomSheetVisible: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(lazyItemScope: LazyItemScope) {
    // Spacing applies only between children that are actually emitted, so a skipped card leaves no
    // empty 16dp gap.
    Column(
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      RouteHeader(modifier = Modifier.padding(horizontal = activityContentPadding), state.route)

      // The card needs both the flag and a non-null rule, so the flag alone with a null rule
      // renders nothing.
      if (state.shouldShowChangeDepartureForFreeInfo) {
        val rule = state.changeDepartureForFreeRule
        if (rule != null) {
          ChangeDepartureForFreeInfoCard(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            changeDepartureForFreeRule = rule,
            onClick = { isChangeDepartureBottomSheetVisible.value = true }
          )
        }
      }

      if (state.departures.hasInternationalDeparture) {
        InternationalTravelInfoCard(
          modifier = Modifier.padding(horizontal = activityContentPadding)
        )
      }

      // The toggle appears only when the switch is enabled and a logged-in customer is present.
      // Otherwise the filter bar follows the earlier cards directly.
      if (state.prioSwitchState.showPrioSwitch) {
        val loggedInCustomer = state.prioSwitchState.loggedInCustomer
        if (loggedInCustomer != null) {
          // hasFocus is also true when a child holds focus. Each focus change that reports focus
          // starts a new coroutine, so moving focus in and out repeatedly launches repeatedly.
          val modifier = Modifier.onFocusChanged { focusState ->
            if (focusState.hasFocus) {
              coroutineScope.launch(block = TimetableScreenTimetableScreenClosure5x2x3x1x1x2x1x1(state))
            }
          }
          // The membership of the logged-in customer must be non-null here, because the non-null
          // assertion throws during composition otherwise. The name is passed as a first and last
          // name pair.
          PriceTypeToggle(
            modifier = modifier,
            selectedPriceType = state.prioSwitchState.selectedPriceType,
            membership = loggedInCustomer.membership!!,
            customerName = loggedInCustomer.firstName to loggedInCustomer.lastName,
            passengerCategoryType = loggedInCustomer.passengerCategory.categoryType,
            customerId = loggedInCustomer.customerId,
            onChangePriceType = onChangePriceType
          )
        }
      }

      // This is a separate modifier with the same focus pattern as the toggle's, but it launches a
      // different block for the filter bar.
      val modifier = Modifier.onFocusChanged { focusState ->
        if (focusState.hasFocus) {
          coroutineScope.launch(block = TimetableScreenTimetableScreenClosure5x2x3x1x1x3x1(state))
        }
      }
      FilterBar(
        modifier = modifier,
        timetableViewType = state.timetableViewType,
        preferredComfort = state.preferredComfort,
        numberOfAppliedFilters = state.numberOfAppliedFilters,
        onTimetableViewActionClick = { action ->
          analytics?.logEvent(
            "book_timetable_changeJourneyLayout",
            bundleOf("layout" to action.name)
          )
          onTimetableViewActionClick(action)
        },
        onTimetableFilterActionClick = {
          isTimetableFilterBottomSheetVisible.value = true
          analytics?.logEvent("timetable_openFilter")
        },
        onPreferredComfortChanged = onPreferredComfortChanged,
        isFeatureFlagEnabled = state.isFiltersFeatureFlagEnabled,
      )
    }
  }
}
