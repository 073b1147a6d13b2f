/*
 * Adapter for the rebook overview list. It binds segment rows and info headers itself and passes
 * every other item type to ModifyTicketAdapter. The items and the order come from the shared
 * ModifyTicketAdapterState, and the presenter is handed to the superclass.
 */
package se.sj.android.ticket.modify.rebook.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.ticket.modify.ModifyInfoHeader
import se.sj.android.ticket.modify.ModifyTicketAdapter
import se.sj.android.ticket.modify.ModifyTicketAdapterState
import se.sj.android.ticket.modify.ModifyTicketPresenter
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.util.PresentationUtils

class RebookTicketAdapter(
	context: Context,
	state: ModifyTicketAdapterState,
	presenter: ModifyTicketPresenter,
) : ModifyTicketAdapter(context, state, presenter), DividerDecoration.DividerDelegate {

	/**
	 * Chooses a binder by the item's runtime type, so each cast depends on the holder created for
	 * this position being of the matching class.
	 */
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val item = state.getItem(position)
		when {
			(item is BookSegmentItem) -> bindSegment(viewHolder as SegmentViewHolder, item)
			(item is ModifyInfoHeader) -> bindHeader(viewHolder as HeaderViewHolder, item)
			else -> super.onBindViewHolder(viewHolder, position)
		}
	}

	/**
	 * Disrupted and not produced by SJ shows the notice; disrupted but produced by SJ, or not
	 * disrupted, hides it with GONE so it takes no space.
	 */
	private fun bindSegment(viewHolder: SegmentViewHolder, item: BookSegmentItem) {
		// show the not-rebookable notice for disrupted segments not produced by SJ
		viewHolder.binding.notRebookable.visibility =
			if (item.disrupted && !item.producedBySJ) View.VISIBLE else View.GONE
		viewHolder.bind(item.segment)
		// The options summary is built from the whole order in the state together with this
		// segment's service group key.
		viewHolder.binding.details.text = PresentationUtils.getOptionSummaryStringForSegment(context, state.order, item.serviceGroupElementKey)
	}

	override fun bindHeader(viewHolder: HeaderViewHolder, item: ModifyInfoHeader) {
		// segmentCount both picks the plural form and fills the format argument; in English, 1
		// selects the singular text and 3 selects the plural text showing 3.
		viewHolder.title.text = context.resources.getQuantityString(
			R.plurals.rebook_overview_journey_header_label,
			item.segmentCount,
			item.segmentCount)
	}

}
