/*
 * Fills a lazy list with travel pass detail rows, all read from the one TravelPassContentState
 * captured at construction. The order is fixed: an optional top card, three items built from the
 * state, passenger and card number rows each followed by a divider, then an empty item.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2(private val state: TravelPassContentState) :
	Function1<LazyListScope, Unit> {
	override fun invoke(sjLazyScaffold: LazyListScope) {
		// The trip counter takes precedence. The default card appears only when the counter is
		// hidden, and if both flags are false no top item is added.
		if (state.shouldShowTripCounter) {
			sjLazyScaffold.item(content = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x1(state))
		} else if (state.shouldShowDefaultTravelPassCard) {
			sjLazyScaffold.item(content = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x2(state))
		}
		sjLazyScaffold.item(content = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x3(state))
		sjLazyScaffold.item(content = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x4(state))
		sjLazyScaffold.item(content = TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x5(state))
		sjLazyScaffold.item {
			Column {
				// A null holder still adds the row, showing an empty string.
				TravelPassPassenger(state.holderString ?: "")
				Divider(modifier = Modifier.padding(top = 16.dp))
			}
		}
		sjLazyScaffold.item {
			Column {
				TravelPassCardNumber(state.cardNumberString ?: "")
				Divider(modifier = Modifier.padding(top = 16.dp))
			}
		}
		// Ends the list with an item that has no content.
		sjLazyScaffold.item { }
	}
}
