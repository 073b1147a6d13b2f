/*
 * Backs the ticket list RecyclerView by adding banner, multiride, Movingo, used-tickets,
 * rebook-value and empty-state rows to TicketsAdapter, which handles every other item.
 * getItemViewType, createNewViewHolder and the bind methods must stay in step, since binding casts
 * the holder by item type. The active commute ticket and the supported service ids are set from
 * outside and feed each multiride bind. Changing either posts a commute payload that rebinds only
 * the commute settings button of affected rows.
 */
package se.sj.android.ticket.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import se.sj.android.R
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.ticket.used.UsedTicketsButtonItem
import se.sj.android.ticket.used.UsedTicketsButtonViewHolder
import se.sj.android.util.DiffUtilItem

class TicketsListAdapter(
    context: Context,
    private val clickListener: TicketListClickListener
) : TicketsAdapter(context) {

    /**
     * Key of the ticket whose commute mode is on, or null when none is active.
     */
    private var activeCommuteTicketNumber: String? = null
    /**
     * Starts empty, so no multiride row shows commute support until setSupportedCommuterTravelMode
     * runs.
     */
    private var supportedCtmByServiceId: Set<String> = emptySet()

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TrafficInfoIsDownBannerItem -> VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER
            is MultirideItem -> when(item.type) {
                // Movingo multirides get their own layout and holder, and every other multiride
                // type shares VIEW_TYPE_MULTIRIDE.
                MultirideType.MOVINGO -> VIEW_TYPE_MOVINGO
                else -> VIEW_TYPE_MULTIRIDE
            }
            is UsedTicketsButtonItem -> VIEW_TYPE_USED_TICKETS_BUTTON
            is UseRebookValueButtonItem -> VIEW_TYPE_USE_REBOOK_VALUE_BUTTON
            is TicketsEmptyStateItem -> VIEW_TYPE_EMPTY_STATE
            else -> super.getItemViewType(position)
        }
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The banner holder gets a lambda forwarding its click to the listener, while the
            // multiride holder only receives the listener at bind time.
            VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER -> TrafficInfoIsDownViewHolder(inflater, parent) {
                clickListener.onTrafficInfoIsDownBannerClicked(it)
            }
            VIEW_TYPE_MULTIRIDE -> MultirideViewHolder(inflater.inflate(R.layout.item_ticket_discount, parent, false))
            VIEW_TYPE_USED_TICKETS_BUTTON -> UsedTicketsButtonViewHolder(inflater.inflate(R.layout.item_used_tickets_button, parent, false), clickListener)
            VIEW_TYPE_USE_REBOOK_VALUE_BUTTON -> UseRebookValueButtonViewHolder(inflater.inflate(R.layout.item_use_rebook_value, parent, false), clickListener)
            VIEW_TYPE_MOVINGO -> MovingoViewHolder(inflater.inflate(R.layout.item_ticket_movingo, parent, false), clickListener)
            VIEW_TYPE_EMPTY_STATE -> TicketsEmpyStateViewHolder(inflater.inflate(R.layout.item_ticket_empty_state, parent, false))
            else -> super.createNewViewHolder(parent, viewType)
        }
    }

    /**
     * Every diffed change yields PAYLOAD_REBIND, so DiffUtil updates reach the payload overload
     * without the commute payload and fall through to super.
     */
    override fun getChangePayload(oldItem: DiffUtilItem, newItem: DiffUtilItem): Any = BaseRecyclerViewAdapter.PAYLOAD_REBIND

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (val item = getItem(position)) {
            else -> if (payloads.contains(PAYLOAD_BIND_COMMUTER_TRAVEL_MODE)) {
                when(item) {
                    is MultirideItem -> {
                        when(item.type) {
                            MultirideType.MOVINGO
                            -> (holder as MovingoViewHolder).bindCommuteSettingsButton(item, isCommuteModeSupported(item), isCommuteModeActive(item))
                            else -> (holder as MultirideViewHolder).bindCommuteSettingsButton(item, isCommuteModeSupported(item), isCommuteModeActive(item))
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MultirideItem -> when(item.type) {
                MultirideType.MOVINGO -> (holder as MovingoViewHolder).bind(item, isCommuteModeSupported(item), isCommuteModeActive(item))
                else -> (holder as MultirideViewHolder).bind(item, clickListener, isCommuteModeSupported(item), isCommuteModeActive(item))
            }
            is TrafficInfoIsDownBannerItem -> (holder as TrafficInfoIsDownViewHolder).bind(item)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    fun setActiveCommute(activeCommuteData: CTMDataWrapper?) {
        // Update the commute mode setting of existing and updated tickets
        val newTicketNumber = activeCommuteData?.ctmData?.key
        // An unchanged ticket number needs no rebind.
        if (activeCommuteTicketNumber != newTicketNumber) {
            // Matching rows are collected before the field is overwritten so both tickets are
            // found: going from A to B rebinds A, now inactive, and B, now active, whereas
            // filtering after the assignment would leave A still shown as active.
            val itemsToUpdate = items.filterIsInstance(MultirideItem::class.java)
                .filter { it.ticketNumber == activeCommuteTicketNumber || it.ticketNumber == newTicketNumber }

            activeCommuteTicketNumber = newTicketNumber
            itemsToUpdate.forEach {
                notifyItemChanged(items.indexOf(it), PAYLOAD_BIND_COMMUTER_TRAVEL_MODE)
            }
        }
    }

    /**
     * Every multiride row is rebound, even if the set is unchanged, because each row's supported
     * flag depends on its own service id.
     */
    fun setSupportedCommuterTravelMode(serviceIds: kotlin.collections.Set<String>) {
        supportedCtmByServiceId = serviceIds
        items.filterIsInstance(MultirideItem::class.java).forEach {
            notifyItemChanged(items.indexOf(it), PAYLOAD_BIND_COMMUTER_TRAVEL_MODE)
        }
    }

    private fun isCommuteModeActive(multiride: MultirideItem): Boolean {
        return activeCommuteTicketNumber == multiride.ticketNumber
    }

    private fun isCommuteModeSupported(multiride: MultirideItem): Boolean {
        return supportedCtmByServiceId.contains(multiride.service.id)
    }

    companion object {
        private const val PAYLOAD_BIND_COMMUTER_TRAVEL_MODE = "payload_bind_commuter_travel_mode"

        /**
         * These are matched before the parent's view types, so none may equal a type
         * TicketsAdapter returns or its items would get these holders.
         */
        private const val VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER = 4657409
        private const val VIEW_TYPE_MULTIRIDE = 4657410
        private const val VIEW_TYPE_USED_TICKETS_BUTTON = 4657412
        private const val VIEW_TYPE_USE_REBOOK_VALUE_BUTTON = 4657413
        private const val VIEW_TYPE_MOVINGO = 4657414
        private const val VIEW_TYPE_EMPTY_STATE = 4657415
    }
}
