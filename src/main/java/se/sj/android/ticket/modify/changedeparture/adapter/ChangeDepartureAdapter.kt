/*
 * Backs the change-departure screen's list, turning each item from the shared adapter state into a
 * row and handling only the item classes specific to this screen. Item class picks a view type,
 * the view type picks the holder created, and binding casts the holder back by item class. Any
 * item or view type it does not handle goes to ModifyTicketAdapter.
 */
package se.sj.android.ticket.modify.changedeparture.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.databinding.ItemRebookInsteadOfChangeDepartureBinding
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.ticket.modify.ModifyInfoHeader
import se.sj.android.ticket.modify.ModifyTicketAdapter
import se.sj.android.ticket.modify.ModifyTicketAdapterState
import se.sj.android.ticket.modify.ModifyTicketPresenter
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.util.PresentationUtils

class ChangeDepartureAdapter(
    context: Context,
    state: ModifyTicketAdapterState,
    presenter: ModifyTicketPresenter
) : ModifyTicketAdapter(context, state, presenter), DividerDecoration.DividerDelegate {

    /**
     * The view type comes from the item's class: RebookInsteadItem and ChangeDepartureHeaderItem
     * get their own types, and every other item keeps the type the base adapter gives it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = state.getItem(position)
        return if (item is RebookInsteadItem) {
            VIEW_REBOOK_INSTEAD
        } else if (item is ChangeDepartureHeaderItem) {
            VIEW_TYPE_BIG_HEADER
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Each holder built here must match the cast in onBindViewHolder for the same item, or binding
     * throws ClassCastException.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_REBOOK_INSTEAD -> {
                val binding = ItemRebookInsteadOfChangeDepartureBinding.inflate(inflater, parent, false)
                RebookInsteadViewHolder(binding)
            }
            VIEW_TYPE_BIG_HEADER -> {
                val view = inflater.inflate(R.layout.listheader_big, parent, false)
                HeaderViewHolder(view)
            }
            else -> super.createNewViewHolder(parent, viewType)
        }
    }

    /**
     * Each cast assumes the holder created for this item's view type has that class.
     * BookSegmentItem and ModifyInfoHeader rows use holders the base adapter creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.getItem(position)) {
            is RebookInsteadItem -> (holder as RebookInsteadViewHolder).bind(presenter)
            is BookSegmentItem -> bindSegment(holder as SegmentViewHolder, item)
            is ModifyInfoHeader -> bindHeader(holder as HeaderViewHolder, item)
            is ChangeDepartureHeaderItem -> bindDestinationHeader(holder as HeaderViewHolder, item)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    private fun bindDestinationHeader(headerViewHolder: HeaderViewHolder, item: ChangeDepartureHeaderItem) {
        // The title is the departure and arrival station names joined into one label.
        val journeyLocations = PresentationUtils.formatJourneyLocations(item.departureStation, item.arrivalStation)
        headerViewHolder.title.text = journeyLocations
    }

    private fun bindSegment(holder: SegmentViewHolder, item: BookSegmentItem) {
        // The not-rebookable marker shows only for a disrupted segment that is not produced by SJ.
        // For example, disrupted=true with producedBySJ=false gives VISIBLE, and disrupted=true
        // with producedBySJ=true gives GONE.
        holder.binding.notRebookable.visibility = if (item.disrupted && !item.producedBySJ) View.VISIBLE else View.GONE
        holder.bind(item.segment)
        // The option summary is looked up in the state's order by this segment's service group
        // element key.
        holder.binding.details.text = PresentationUtils.getOptionSummaryStringForSegment(context, state.order, item.serviceGroupElementKey)
    }

    override fun bindHeader(holder: HeaderViewHolder, item: ModifyInfoHeader) {
        // segmentCount is passed twice: first to pick the plural form, then as the format
        // argument. A count of 1 gives the singular string.
        holder.title.text = context.resources.getQuantityString(R.plurals.change_departure_overview_travellers_header_label, item.segmentCount, item.segmentCount)
    }

}
