package se.sj.android.ticket

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilAdapter
import com.melsanor.apputils.recyclerview.DiffUtilComparableCallback
import se.sj.android.databinding.ItemTicketBinding
import se.sj.android.databinding.ItemTicketLocalBinding
import se.sj.android.ticket.list.LocalTrafficTicketViewHolder
import se.sj.android.ticket.list.TicketItem
import se.sj.android.ticket.list.TicketSegment
import se.sj.android.ticket.list.TicketViewHolder
import se.sj.android.util.DiffUtilItem

/**
 * Ticket list rows shared by the ticket lists: journey tickets with their segments and local
 * traffic tickets. Subclasses add their own rows and fall back here for these two.
 */
open class TicketsAdapter(context: Context) : DiffUtilAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context) {

    interface TicketClickListener {
        fun onSegmentClicked(segmentItem: TicketSegment)
        fun onItmButtonClicked(buttonItem: ItmButtonItem)
        fun onTrainClicked(segmentItem: TicketSegment)
        fun onMenuClicked(holder: TicketViewHolder, item: TicketItem)
        fun onOtherOperatorInfoClicked(details: String)
        fun onResplusInfoClicked(details: String)
    }

    /**
     * Handed to each ticket holder when it is created, so it must be set before the list is shown.
     */
    private var ticketClickListener: TicketClickListener? = null

    fun setTicketClickListener(listener: TicketClickListener?) {
        ticketClickListener = listener
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is TicketItem -> VIEW_TYPE_TICKET
        is LocalTrafficTicketItem -> VIEW_TYPE_LOCAL_TRAFFIC_TICKET
        else -> throw IllegalArgumentException("Unknown item: $item")
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_TICKET -> TicketViewHolder(ItemTicketBinding.inflate(inflater, parent, false), ticketClickListener)
        VIEW_TYPE_LOCAL_TRAFFIC_TICKET -> LocalTrafficTicketViewHolder(ItemTicketLocalBinding.inflate(inflater, parent, false))
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TicketItem -> (holder as TicketViewHolder).bind(item)
            is LocalTrafficTicketItem -> (holder as LocalTrafficTicketViewHolder).bind(item)
        }
    }

    /**
     * No payload by default, so a changed row is bound again in full.
     */
    open fun getChangePayload(oldItem: DiffUtilItem, newItem: DiffUtilItem): Any? = null

    override fun createCallback(oldList: List<DiffUtilItem>, newList: List<DiffUtilItem>): DiffUtil.Callback =
        object : DiffUtilComparableCallback<DiffUtilItem>(oldList, newList) {
            override fun getChangePayload(oldItem: DiffUtilItem, newItem: DiffUtilItem): Any? =
                this@TicketsAdapter.getChangePayload(oldItem, newItem)
        }

    companion object {
        private const val VIEW_TYPE_TICKET = 1
        private const val VIEW_TYPE_LOCAL_TRAFFIC_TICKET = 2
    }
}
