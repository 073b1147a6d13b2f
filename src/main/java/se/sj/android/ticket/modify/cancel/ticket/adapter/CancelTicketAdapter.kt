/*
 * Binds each row of the ticket-cancellation list by checking the type of the item the state holds
 * at that position. Traveller rows get the presenter as their selection listener, a refund amount
 * and a selection state. Journey segments are dimmed and flagged when they cannot be cancelled.
 * The header shows a pluralised segment count, and any other item type falls through to the base
 * adapter.
 */
package se.sj.android.ticket.modify.cancel.ticket.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.recyclerview.DividerDecoration

import se.sj.android.R
import se.sj.android.extensions.asViewVisibility
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.ticket.modify.ModifyInfoHeader
import se.sj.android.ticket.modify.ModifyTicketAdapter
import se.sj.android.ticket.modify.ModifyTicketAdapterState
import se.sj.android.ticket.modify.ModifyTicketPresenter
import se.sj.android.ticket.modify.TravellerSelectionListener
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.rebook.adapter.TravellerViewHolder
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface

class CancelTicketAdapter(
    context: Context,
    state: ModifyTicketAdapterState,
    presenter: ModifyTicketPresenter,
) : ModifyTicketAdapter(context, state, presenter), DividerDecoration.DividerDelegate {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the view holder type for its item, so the holder at a
        // position must match the item there or the cast throws ClassCastException.
        when (val item = state.getItem(position)) {
            is ModifyCustomerData -> (holder as TravellerViewHolder).apply {
                // The presenter must also implement TravellerSelectionListener; otherwise this
                // cast throws.
                bind(item, presenter as TravellerSelectionListener)
                setRefundValue(item.getRepayAmount())
                setState(item, presenter as TravellerSelectionListener)
            }
            is BookSegmentItem -> bindSegment(holder as SegmentViewHolder, item)
            is ModifyInfoHeader -> bindHeader(holder as HeaderViewHolder, item)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    private fun bindSegment(
        holder: SegmentViewHolder,
        item: BookSegmentItem,
    ) {
        // The "not rebookable" marker is visible only for segments the state flagged as impossible
        // to cancel.
        holder.binding.notRebookable.setVisibility(item.nonRebookable.asViewVisibility)

        // Non-cancellable segments use the theme's secondary text colour, which dims their
        // details, product and location text; all other segments use the on-surface colour.
        val textColor = if (item.nonRebookable) {
            context.getThemeColor(android.R.attr.textColorSecondary)
        } else {
            context.colorOnSurface
        }
        holder.binding.details.setTextColor(textColor)
        holder.binding.product.setTextColor(textColor)
        holder.binding.locations.setTextColor(textColor)

        // Details text is set after bind, so the option summary for this segment's element key
        // replaces anything bind wrote there.
        holder.bind(item.segment)
        holder.binding.details.text = PresentationUtils.getOptionSummaryStringForSegment(
            context,
            state.order,
            item.serviceGroupElementKey,
        )
    }

    override fun bindHeader(holder: HeaderViewHolder, item: ModifyInfoHeader) {
        // The plural form follows segmentCount, and the same number fills the placeholder, so a
        // count of 1 picks the singular string.
        holder.title.text = context.resources.getQuantityString(
            R.plurals.header_ticket_cancel,
            item.segmentCount,
            item.segmentCount
        )
    }
}
