/*
 * Turns the loaded transactions into list items: one row per transaction, an empty-state message
 * when there are none, a show-more row while more can be fetched, and a Details row at the end.
 * Setting any of the three public properties rebuilds the whole list through setItems, so callers
 * just assign state. getItemViewType, createNewViewHolder and onBindViewHolder all dispatch on
 * item type and must agree on which holder class serves each item.
 */
package se.sj.android.account.points.events

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilAdapter
import com.melsanor.apputils.recyclerview.DiffUtilComparableCallback
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.R
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.purchase.journey.timetable.ChangePayloadItem
import se.sj.android.util.DiffUtilItem

internal class LoyaltyPointsEventsAdapter(
    context: Context,
) : DiffUtilAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context), DividerDecoration.DividerDelegate {

    /**
     * Null is treated like an empty list and produces the empty-state message.
     */
    var transactions: ImmutableList<LoyaltyTransaction>? = null
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * When true, the show-more row is dropped and the empty-state text switches to the all-fetched
     * wording.
     */
    var allTransactionsFetched: Boolean = false
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Only feeds the show-more row, so it has no visible effect once allTransactionsFetched is
     * true.
     */
    var showProgress: Boolean = false
        set(value) {
            field = value
            rebuildItems()
        }

    fun rebuildItems() {
        setItems(createItems())
    }

    private fun createItems(): List<DiffUtilItem> {
        val items = mutableListOf<DiffUtilItem>()
        // A local copy is needed because a mutable property with a custom setter cannot be
        // smart-cast after the null check below.
        val transactions = transactions
        transactions?.forEach {
            items.add(
                LoyaltyPointsEventItem(
                    points = it.points,
                    levelBased = it.levelBased(),
                    description = it.event,
                    date = it.eventDate,
                )
            )
        }

        // For example, an empty list with allTransactionsFetched false yields the items
        // EmptyStateText (months text), ShowMoreButton(showProgress) and Details, in that order.
        if (transactions == null || transactions.isEmpty()) {
            val text =
                if (allTransactionsFetched) {
                    context.getString(R.string.account_loyalty_events_empty_text)
                } else {
                    context.getString(R.string.account_loyalty_events_empty_months_text)
                }
            items.add(EmptyStateText(text))
        }

        if (!allTransactionsFetched) {
            items.add(ShowMoreButton(showProgress))
        }

        // Details is added on every rebuild and is always the last item.
        items.add(Details)

        return items
    }

    /**
     * Any item type missing from this mapping throws, so new item kinds need a view type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is LoyaltyPointsEventItem -> VIEW_TYPE_EVENT_ITEM
            is ShowMoreButton -> VIEW_TYPE_SHOW_MORE_BUTTON
            is Details -> VIEW_TYPE_DETAILS
            is EmptyStateText -> VIEW_EMPTY_STATE_TEXT
            else -> throw IllegalArgumentException("Unknown viewType")
        }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_EVENT_ITEM -> {
                LoyaltyPointsEventsViewHolder(inflater.inflate(R.layout.item_loyalty_points_event, parent, false))
            }
            VIEW_TYPE_SHOW_MORE_BUTTON -> {
                ShowMoreViewHolder(inflater.inflate(R.layout.item_loyalty_points_show_more, parent, false))
            }
            VIEW_TYPE_DETAILS -> {
                // Details uses a plain holder because its layout has nothing to bind.
                ViewHolder(inflater.inflate(R.layout.item_loyalty_points_details, parent, false))
            }
            VIEW_EMPTY_STATE_TEXT -> {
                EmptyStateViewHolder(inflater.inflate(R.layout.item_loyalty_points_empty, parent, false))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on createNewViewHolder having built the matching holder for this item's
        // view type; Details falls through to the no-op branch.
        when (val item = getItem(position)) {
            is LoyaltyPointsEventItem -> (holder as LoyaltyPointsEventsViewHolder).bind(item)
            is ShowMoreButton -> (holder as ShowMoreViewHolder).bind(item.showProgress)
            is EmptyStateText -> (holder as EmptyStateViewHolder).bind(item.text)
            else -> Unit
        }
    }

    /**
     * Only the show-more row's text view is reported as clickable; other rows return null.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): TextView? {
        return if (holder is ShowMoreViewHolder) {
            holder.showMoreTextView
        } else {
            null
        }
    }

    override fun createCallback(oldList: List<DiffUtilItem>, newList: List<DiffUtilItem>): DiffUtil.Callback =
        object : DiffUtilComparableCallback<DiffUtilItem>(oldList, newList) {
            // A payload is computed only when the old item implements ChangePayloadItem, and the
            // new item is then cast to that interface.
            override fun getChangePayload(oldItem: DiffUtilItem, newItem: DiffUtilItem): Any? =
                if (oldItem is ChangePayloadItem) {
                    oldItem.getChangePayload(newItem as ChangePayloadItem)
                } else {
                    null
                }
        }

    /**
     * Only event rows get dividers; any other holder reaching this method throws.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int =
        when (vh) {
            is LoyaltyPointsEventsViewHolder -> DividerDecoration.DIVIDER_ALL
            else -> throw IllegalArgumentException()
        }

    /**
     * Each row kind needs a distinct value, shared by getItemViewType and createNewViewHolder.
     */
    companion object {
        const val VIEW_TYPE_EVENT_ITEM = 1
        const val VIEW_TYPE_SHOW_MORE_BUTTON = 2
        const val VIEW_TYPE_DETAILS = 3
        const val VIEW_EMPTY_STATE_TEXT = 4
    }
}
