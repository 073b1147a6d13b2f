/*
 * Composable content for a PaddingValues slot: it renders NavigationAction padded by the given
 * values, showing the state's priceToPay and calling onCheckoutClicked when the action is clicked.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RebookOverviewContentRebookOverviewContentClosure1x3x2(
	private val state: RebookOverviewContentState,
	private val onCheckoutClicked: () -> Unit,
	// Change flags of the creating composable; not needed here.
	dirty: Int,
) : @Composable (PaddingValues) -> Unit {
	@Composable
	override fun invoke(paddingValues: PaddingValues) {
		// Applying paddingValues keeps this content clear of the space the caller reserves.
		NavigationAction(
			modifier = Modifier.padding(paddingValues),
			totalPrice = state.priceToPay,
			onActionClicked = onCheckoutClicked,
		)
	}
}
