/*
 * Draws one lazy-list item by taking the ticket at the given index and passing it to the Ticket
 * composable; an index outside items throws instead of rendering nothing.
 */
package se.sj.android.ticket.download_ticket.result_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.andorid.ticket.shared.repository.Ticket
import se.sj.andorid.ticket.shared.ui.Ticket

class DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x4(private val items: List<Ticket>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        Ticket(items[index])
    }
}
