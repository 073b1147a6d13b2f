package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import se.sj.android.ticket.cancel.configure.ui.SelectPassengersSection
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Lazy-list item holding the screen state and the selection callback for the passenger list.
 */
internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x3x1 constructor(
	private val state: CancelTicketConfigureScreenState,
	private val onPassengerSelectedChange: (String, Boolean) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
	override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
		// Re-emits the passenger section only when changed or when the composer cannot skip. The
		// selection state is read from state on each run.
		if ((p3 and 0x51) != 16 || !p2.skipping)
			{
			SelectPassengersSection(Modifier.padding(horizontal = activityContentPadding), state.passengerSelectionState, onPassengerSelectedChange, p2, 64, 0)
		}
		 else p2.skipToGroupEnd()
	}
}
