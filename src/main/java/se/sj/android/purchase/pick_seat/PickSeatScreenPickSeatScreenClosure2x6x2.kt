/*
 * Renders the body for the chosen seat-picking method inside an AnimatedContent transition whose
 * scope goes unused. The SeatMap method gets SeatMapPane and the Specific method gets
 * PickSpecificSeatsPane. Both panes receive a callback that writes markdown into the shared
 * dialogMarkdown state, so whichever pane writes last decides its value. The other arguments are
 * passed straight through from the captured fields.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Of the two captured screen states, state feeds the seat map pane and the specific pane's flags.
 * withState supplies only the three picker states.
 */
internal class PickSeatScreenPickSeatScreenClosure2x6x2(
	val state: PickSeatScreenState,
	val selectedSeatMapSeatProperty: MutableState<SeatMapSeatProperty?>,
	val onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
	val onRetryFetchSeatMap: () -> Unit,
	val unseenMessageTrackerState: HasSeenTrackerState,
	val withState: PickSeatScreenState,
	val onSelectOption: (PickSeatOptionsType) -> Unit,
	val onUpdateSeatPreference: (SeatProperty?) -> Unit,
	val onUpdateAislePreference: (SeatProperty?) -> Unit,
	val onUpdateCarriageNumber: (String) -> Unit,
	val onUpdateSeatNumber: (String) -> Unit,
	val onUpdateSeatStrategy: (PickSeatStrategy) -> Unit,
	val contentHeightDelegate: MutableIntState,
	val dialogMarkdown: MutableState<String?>,
) : @Composable (AnimatedContentScope, PickSeatMethod?) -> Unit {
	@Composable
	override operator fun invoke(
		@Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
		method: PickSeatMethod?,
	) {
		// A null method, or any method other than SeatMap and Specific, falls to the empty branch
		// and draws nothing.
		when (method) {
			PickSeatMethod.SeatMap -> {
				// Reading contentHeightDelegate.intValue here, during composition, makes this pane
				// recompose whenever the content height changes.
				SeatMapPane(
				state = state.seatMapPaneState,
				selectedSeatProperty = selectedSeatMapSeatProperty,
				onMovePassengers = onMovePassengers,
				onRetryFetchSeatMap = onRetryFetchSeatMap,
				onShowInfoBottomSheet = remember {
					{ markdown: String -> dialogMarkdown.value = markdown }
				},
				viewPortHeight = contentHeightDelegate.intValue,
				unseenMessageTrackerState = unseenMessageTrackerState
			)
			}
			
			PickSeatMethod.Specific -> {
				// PickSpecificSeatsState is rebuilt on every recomposition from the current
				// fields. The markdown callback is remembered, so its instance stays the same
				// across recompositions.
				PickSpecificSeatsPane(
				modifier = Modifier.padding(horizontal = activityContentPadding),
				pickState = PickSpecificSeatsState(
					currentSeatsPickerState = withState.currentSeatsPickerState,
					seatTypePickerState = withState.seatTypePickerState,
					specificSeatPickerState = withState.specificSeatPickerState,
					hasSeatMap = state.hasSeatMap,
					hasPetSpecialNeed = state.hasPetSpecialNeed,
					hasWheelChairSpecialNeed = state.hasWheelChairSpecialNeed,
					hasRequestedNoAnimals = state.hasRequestedNoAnimals,
					hasRequestedEasyAccess = state.hasRequestedEasyAccess
				),
				onSelectOption = onSelectOption,
				onUpdateSeatPreference = onUpdateSeatPreference,
				onUpdateAislePreference = onUpdateAislePreference,
				onUpdateCarriageNumber = onUpdateCarriageNumber,
				onUpdateSeatNumber = onUpdateSeatNumber,
				onUpdateSeatStrategy = onUpdateSeatStrategy,
				onSetErrorDialogMarkdownUrl = remember {
					{ markdown: String -> dialogMarkdown.value = markdown }
				}
			)
			}
			
			else -> {
			}
		}
	}
}
