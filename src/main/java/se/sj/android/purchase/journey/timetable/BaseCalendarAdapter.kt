// Stand-in written from its user (TimetableCalendarAdapter) after se.sj.android.calendar's: seven cells a row, padding cells around each month (the source file is missing).
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.StatefulRecyclerViewAdapter
import se.sj.android.R

abstract class BaseCalendarAdapter<S : BaseCalendarAdapterState>(
    context: Context,
    state: S,
) : StatefulRecyclerViewAdapter<S, RecyclerView.ViewHolder>(context, state) {

    class AnimationPayload(val startDelay: Int)

    class PaddingViewHolder(itemView: android.view.View) : BaseCalendarViewHolder(itemView) {
        fun bind(item: PaddingDateItem) {
            isFirstWeek = item.isFirstWeek
        }
    }

    protected abstract fun createCalendarItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun getItemViewType(position: Int): Int = when (val item = state.getItem(position)) {
        is BaseCalendarDateItem -> VIEW_TYPE_DATE_ITEM
        is PaddingDateItem -> VIEW_TYPE_PADDING
        else -> throw IllegalArgumentException("Unknown item type: $item")
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_DATE_ITEM -> createCalendarItemViewHolder(parent)
        VIEW_TYPE_PADDING -> PaddingViewHolder(inflater.inflate(R.layout.item_calendar_cell, parent, false))
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.getItem(position)) {
            is BaseCalendarDateItem -> (holder as BaseCalendarItemViewHolder).bind(item)
            is PaddingDateItem -> (holder as PaddingViewHolder).bind(item)
        }
    }

    override fun handlePayloads(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val payload = payloads.firstOrNull()
        val item = state.getItem(position)
        if (payload is AnimationPayload && item is BaseCalendarDateItem) {
            (holder as BaseCalendarItemViewHolder).bind(item, payload.startDelay)
        }
    }

    companion object {
        const val VIEW_TYPE_DATE_ITEM = 1
        const val VIEW_TYPE_PADDING = 2
    }
}
