/*
 * Handles a food-parameters callback by showing the addon modal sheet held in the given state; the
 * parameters themselves are unused.
 */
package se.sj.android.ticket.rebook.overview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.purchase.pick_food.state.PickFoodState

internal class RebookOverviewContentOverviewContentPreviewClosure1x2(
	private val scope: CoroutineScope,
	private val state: RebookOverviewContentState,
) : (PickFoodState.PickFoodParameters) -> Unit {
	override fun invoke(parameters: PickFoodState.PickFoodParameters) {
		// invoke returns at once; showing the sheet happens later, inside the launched coroutine.
		scope.launch {
			state.addonModalState.sheetState.show()
		}
	}
}
