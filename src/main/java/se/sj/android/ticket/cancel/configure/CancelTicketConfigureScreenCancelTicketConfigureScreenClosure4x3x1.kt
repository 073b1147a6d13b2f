/*
 * A composable lazy-list item that shows the passenger selection section, padded horizontally like
 * other activity content. It reads passengerSelectionState from the captured screen state with a
 * non-null assertion, so invoking it while that state is null throws NullPointerException. The
 * captured (passenger id, selected) callback is passed on to the section unchanged.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.cancel.configure.ui.SelectPassengersSection
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x3x1 constructor(
	private val state: CancelTicketConfigureScreenState,
	private val onPassengerSelectedChange: (String, Boolean) -> Unit
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		// The item is only added when the screen has a passenger selection.
		SelectPassengersSection(Modifier.padding(horizontal = activityContentPadding), state.passengerSelectionState!!, onPassengerSelectedChange)
	}
}
