/*
 * Opens in-travel mode for a tapped ticket row, passing the item's order id, journey id and
 * next-journey flag to the presenter.
 */
package se.sj.android.ticket.list

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener

import se.sj.android.ticket.TicketsAdapter

class TicketsViewHelperSetupClickListenersInlinedSetClickListenerClosure(
    private val adapter: TicketsAdapter,
    private val helper: TicketsViewHelper<*>
) : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // The cast throws if the row at this position is not a TicketItem.
        val item = adapter.getItem(holder.adapterPosition) as TicketItem
        helper.presenter.showIntravelMode(item.orderId, item.journeyId, item.journeyOverview.isNextJourney)
    }
}
