/*
 * Adapter for a list of ticket segments: each row is a TicketSegmentViewHolder inflated from
 * ItemTicketSegmentBinding and bound to the item at its position together with the shared,
 * possibly null, click listener. Both casts in onBindViewHolder assume every item is a
 * TicketSegment and every holder was made by createNewViewHolder.
 */
package se.sj.android.ticket.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.databinding.ItemTicketSegmentBinding
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.util.DiffUtilItem

class SegmentAdapter(
        context: Context,
        private val clickListener: TicketsAdapter.TicketClickListener?
) : DiffUtilComparableAdapter<ViewHolder, DiffUtilItem>(context) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as TicketSegmentViewHolder).bind(this.getItem(position) as TicketSegment, clickListener)
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return TicketSegmentViewHolder(ItemTicketSegmentBinding.inflate(inflater, parent, false))
    }
}
