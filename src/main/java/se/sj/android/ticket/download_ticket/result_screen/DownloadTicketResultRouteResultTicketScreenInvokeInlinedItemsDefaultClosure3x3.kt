/*
 * Turns a per-item content-type function into an index-based one: it takes the ticket at that
 * position and returns what contentType yields.
 */
package se.sj.android.ticket.download_ticket.result_screen

import se.sj.andorid.ticket.shared.repository.Ticket

class DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x3(private val contentType: Function1<Any, Any?>, private val items: List<Ticket>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
