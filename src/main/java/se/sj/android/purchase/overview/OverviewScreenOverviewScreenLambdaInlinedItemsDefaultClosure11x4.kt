/*
 * Builds the composable for one departure row. It looks up the departure by index, binds per-row
 * callbacks to that departure, and hands them with shared callbacks to DepartureOverview. Two
 * MutableState holders are shared with the caller: the visible bottom sheet and the
 * unavailable-dialog flag. The callbacks built here write to them.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.overview.ui.DepartureOverview
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.pick_food.state.PickFoodState

/**
 * Content of one departure row in the overview list.
 */
class OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x4(
    private val items: List<DepartureOverviewState>,
    private val onEditDeparture: (DepartureOverviewState) -> Unit,
    private val cancelDeparture: (DepartureOverviewState) -> Unit,
    private val onRetryFetchSeatsAndAddons: () -> Unit,
    private val onUpdatedPriceReadMore: () -> Unit,
    private val setModalData: (String, AddonType) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onPickFood: (PickFoodState.PickFoodParameters) -> Unit,
    private val currentVisibleBottomSheetDelegate: MutableState<OverviewBottomSheet>,
    private val onPickSeat: (String, String) -> Unit,
    private val showPickFoodOrSeatUnavailableDialogDelegate: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or this throws.
        val item = items[index]

        // animateItem is an extension on LazyItemScope, so the row's own scope must be the
        // receiver for its placement to animate.
        val modifier = with(scope) {
            Modifier.animateItem()
        }
        val onEditDeparture = onEditDeparture
        val cancelDeparture = cancelDeparture
        // This is rebuilt on each recomposition with the current item, so modal and food actions
        // always refer to this row's departure.
        val modalData = OverviewScreenOverviewScreenClosure7x2x1(
            item,
            setModalData,
            coroutineScope,
            onPickFood,
            currentVisibleBottomSheetDelegate,
        )
        // This binds the row's departure, so DepartureOverview supplies only the service
        // identifier when a seat is picked.
        val pickSeat = PickSeatCallback(
            onPickSeat = onPickSeat,
            departure = item,
        )
        val onRetryFetchSeatsAndAddons = onRetryFetchSeatsAndAddons
        // remember has no keys, so this instance keeps the state holder from the first composition
        // of this row.
        val showUnavailableDialog: () -> Unit = remember {
            ShowUnavailableDialogCallback(showPickFoodOrSeatUnavailableDialogDelegate)
        }
        val onUpdatedPriceReadMore = onUpdatedPriceReadMore
        DepartureOverview(
            item,
            modifier,
            onEditDeparture,
            cancelDeparture,
            modalData,
            pickSeat,
            onRetryFetchSeatsAndAddons,
            showUnavailableDialog,
            onUpdatedPriceReadMore,
        )
    }
}
