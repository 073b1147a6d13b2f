/*
 * Shows the PDF ticket for the order of a tapped local-traffic ticket row.
 */
package se.sj.android.ticket.list

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener

import se.sj.android.ticket.LocalTrafficTicketItem
import se.sj.android.ticket.TicketsAdapter

class TicketsViewHelperSetupClickListenersInlinedSetClickListenerClosure2(
    private val adapter: TicketsAdapter,
    private val helper: TicketsViewHelper<*>,
) : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        (adapter.getItem(holder.adapterPosition) as? LocalTrafficTicketItem)
            ?.let { helper.showPdfTicket(orderId = it.orderId) }
    }
}
