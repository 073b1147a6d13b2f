/*
 * Shows used tickets by extending TicketsAdapter: multiride rows get used-ticket layouts, with
 * MOVINGO items going to a Movingo holder and other multiride types to a discount holder, while
 * every other item falls back to the parent adapter. getItemViewType, createNewViewHolder and
 * onBindViewHolder must agree, because the bind step casts the holder using the same item-type
 * test that picked the view type. Renew and overflow actions from these rows are passed on to the
 * UsedTicketsClickListener.
 */
package se.sj.android.ticket.used

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.BaseDiscountViewHolder
import se.sj.android.ticket.BaseMovingoViewHolder
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.util.DiffUtilItem

internal class UsedTicketsAdapter(
    context: Context,
    private val clickListener: UsedTicketsClickListener
) : TicketsAdapter(context) {

    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is MultirideItem -> when (item.type) {
            MultirideType.MOVINGO -> VIEW_TYPE_MOVINGO
            else -> VIEW_TYPE_MULTIRIDE
        }
        else -> super.getItemViewType(position)
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_MULTIRIDE -> {
            MultirideViewHolder(inflater.inflate(R.layout.item_ticket_discount_used, parent, false))
        }
        VIEW_TYPE_MOVINGO -> {
            MovingoViewHolder(inflater.inflate(R.layout.item_ticket_movingo_used, parent, false))
        }
        else -> super.createNewViewHolder(parent, viewType)
    }

    /**
     * The casts assume the holder was created for this position's view type, so changing the type
     * test in only one of these methods would throw a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MultirideItem -> when (item.type) {
                MultirideType.MOVINGO -> (holder as MovingoViewHolder).bind(item)
                else -> (holder as MultirideViewHolder).bind(item)
            }
            else -> super@UsedTicketsAdapter.onBindViewHolder(holder, position)
        }
    }
    
    private inner class MultirideViewHolder(itemView: View) : BaseDiscountViewHolder(itemView) {

        public override fun bind(item: MultirideItem) {
            super.bind(item)

            renewButton.setOnClickListener {
                // adapterPosition is negative (NO_POSITION) once the row has been removed or
                // before it is laid out, so a late tap is ignored.
                if (adapterPosition >= 0) {
                    clickListener.onRenewMultiride(item.ticketNumber)
                }
            }
            menuButton.setOnClickListener {
                if (adapterPosition >= 0) {
                    clickListener.showMultirideOverflow(menuButton, item)
                }
            }
        }
    }

    private inner class MovingoViewHolder(itemView: View) : BaseMovingoViewHolder(itemView) {

        public override fun bind(item: MultirideItem) {
            super.bind(item)
        }

        /**
         * BaseMovingoViewHolder sets up its own buttons and calls these hooks, which only forward
         * to the listener with no position check here.
         */
        override fun onRenew(ticketNumber: String) {
            clickListener.onRenewMultiride(ticketNumber)
        }

        override fun showOverflow(sourceView: View, item: MultirideItem) {
            clickListener.showMultirideOverflow(sourceView, item)
        }
    }

    companion object {
        private const val VIEW_TYPE_MULTIRIDE = 0x471101
        private const val VIEW_TYPE_MOVINGO = 0x471102
    }
}
