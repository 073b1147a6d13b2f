/*
 * Renders one departure row of a lazy list and routes that row's callbacks to the screen. Each
 * call receives the item's LazyItemScope, so the row gets animated placement. A food or addon pick
 * checks the passenger count: with several passengers it stores the choice and launches a
 * coroutine holding the visible bottom-sheet state, and with one it sends the pick at once. Seat
 * picks pair the departure's seat token with the chosen service. An unavailable pick sets a shared
 * dialog flag.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.pick_food.state.PickFoodState

internal class RebookOverviewScreenRebookOverviewScreenClosure7x3x1(
    private val departure: DepartureOverviewState,
    private val showPickFoodOrSeatUnavailableDialog: MutableState<Boolean>,
    private val onUpdatedPriceReadMore: () -> Unit,
    private val contentState: RebookOverviewContentState,
    private val setModalData: (String, AddonType) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onFoodPicked: (PickFoodState.PickFoodParameters) -> Unit,
    private val currentVisibleBottomSheet: MutableState<RebookOverviewBottomSheet?>,
    private val onSeatPicked: (String, String) -> Unit
) : @Composable ((LazyItemScope) -> Unit) {

    @Composable
    override fun invoke(itemScope: LazyItemScope) = with(itemScope) { RebookOverviewDeparture(
        departure,
        Modifier.animateItemPlacement(),
        { (serviceIdentifier, addonType) ->
            if (contentState.addonModalState.passengers.size > 1) {
                // With several passengers the service and addon type are stored before the
                // coroutine starts, so they are already set when it runs.
                setModalData(serviceIdentifier, addonType)
                coroutineScope.launch(
                    block = RebookOverviewScreenRebookOverviewScreenClosure7x3x1x1x1(currentVisibleBottomSheet)
                )
            } else {
                // This branch also runs when passengers is empty, and first() throws on an empty
                // list. A single passenger's id is wrapped in a one-element list.
                onFoodPicked(
                    PickFoodState.PickFoodParameters(
                        listOf(contentState.addonModalState.passengers.first().id),
                        serviceIdentifier,
                        addonType
                    )
                )
            }
        },
        { serviceIdentifier ->
            onSeatPicked(departure.seatTokenId, serviceIdentifier)
        },
        { showPickFoodOrSeatUnavailableDialog.value = true },
        onUpdatedPriceReadMore
    ) }
}
