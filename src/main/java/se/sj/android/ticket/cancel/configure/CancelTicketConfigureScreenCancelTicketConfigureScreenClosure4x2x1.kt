package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import se.sj.android.ticket.cancel.configure.ui.JourneySummary
import se.sj.android.ticket.cancel.configure.ui.JourneySummaryState

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x2x1 constructor(private val state: JourneySummaryState) : (LazyItemScope, Composer, Int) -> Unit {
	override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
		// Skips when the item is unchanged. The value 64 passed below marks the state argument as
		// stable for the summary.
		if ((p3 and 0x51) != 16 || !p2.skipping)
			{
			JourneySummary(null, state, false, p2, 64, 5)
		}
		 else p2.skipToGroupEnd()
	}
}
