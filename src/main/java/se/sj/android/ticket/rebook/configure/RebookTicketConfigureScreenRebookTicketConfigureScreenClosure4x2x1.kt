/*
 * Renders the ticket header as one lazy list item from a TicketHeaderState fixed when this object
 * is built. The item scope goes unused, so the header does not depend on its place in the list.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.ticket.rebook.configure.ui.TicketHeader
import se.sj.android.ticket.rebook.configure.ui.TicketHeaderState

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x2x1(private val state: TicketHeaderState) :
    (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TicketHeader(state = state)
    }
}
