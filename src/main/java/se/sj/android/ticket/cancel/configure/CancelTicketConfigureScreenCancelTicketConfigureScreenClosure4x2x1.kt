/*
 * A composable lazy-list item that draws JourneySummary from a JourneySummaryState fixed at
 * construction, so showing a different state needs a new instance. The item scope argument is
 * unused.
 */
package se.sj.android.ticket.cancel.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.ticket.cancel.configure.ui.JourneySummary
import se.sj.android.ticket.cancel.configure.ui.JourneySummaryState

internal class CancelTicketConfigureScreenCancelTicketConfigureScreenClosure4x2x1 constructor(private val state: JourneySummaryState) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		JourneySummary(state = state)
	}
}
