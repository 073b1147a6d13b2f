/*
 * Shows departures as list rows, one row per departure. Assigning `departures` rebuilds the rows
 * and passes them to `setItems`. `createCallback` supplies the diff callback, whose change payload
 * comes from `ChangePayloadItem`. The view type, view holder creation and binding all key on
 * `DepartureItem`.
 */
package se.sj.android.movingo.departures

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilAdapter
import com.melsanor.apputils.recyclerview.DiffUtilComparableCallback
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.databinding.ItemMovingoDepartureBinding
import se.sj.android.purchase.journey.timetable.ChangePayloadItem
import se.sj.android.util.DiffUtilItem

class MovingoDeparturesAdapter(
    context: Context,
    val presenter: MovingoDeparturesPresenter
) : DiffUtilAdapter<MovingoDeparturesViewHolder, DiffUtilItem>(context), DividerDecoration.DividerDelegate {

    /**
     * Each assignment rebuilds the rows. Changes made to a list after it was assigned trigger no
     * rebuild, so assign a new list instead.
     */
    var departures: List<MovingoDeparture> = ImmutableList.of()
        set(value) {
            field = value.toImmutableList()
            rebuildItems()
        }

    /**
     * Recomputes the rows from the current `departures` and hands them to `setItems`. It is
     * public, so rows can also be refreshed without reassigning the list.
     */
    fun rebuildItems() {
        val items = createItems()
        setItems(items)
    }

    /**
     * Keeps the order of `departures`; an empty list gives no rows.
     */
    private fun createItems(): List<DiffUtilItem> {
        val items = ArrayList<DiffUtilItem>()

        for (departure in departures) {
            items.add(DepartureItem(departure))
        }
        return items
    }

    /**
     * Only `DepartureItem` is mapped. Any other item type throws, so a new row kind needs a case
     * here and in `createNewViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        val record = getItem(position)
        when (record) {
            is DepartureItem -> return VIEW_TYPE_DEPARTURE
        }
        throw IllegalArgumentException("Uknown viewType")
    }

    /**
     * `attachToRoot` is false because RecyclerView attaches the row view itself.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): MovingoDeparturesViewHolder =
        when (viewType) {
            VIEW_TYPE_DEPARTURE -> ItemMovingoDepartureBinding.inflate(inflater, parent, false)
                .let(::MovingoDeparturesViewHolder)

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: MovingoDeparturesViewHolder, position: Int) {
        // Items that are not a `DepartureItem` are left unbound.
        when (val item = getItem(position)) {
            is DepartureItem -> {
                holder.bind(item, presenter)
            }
        }
    }

    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
        // Throws for any holder other than a departure holder.
        if (vh !is MovingoDeparturesViewHolder) throw IllegalArgumentException()

        // Dividers both before and after each departure
        return DividerDecoration.DIVIDER_ALL
    }

    override fun createCallback(oldList: List<DiffUtilItem>, newList: List<DiffUtilItem>): DiffUtil.Callback {
        return object : DiffUtilComparableCallback<DiffUtilItem>(oldList, newList) {
            /**
             * `newItem` is cast, so when the old item is a `ChangePayloadItem` the new one must be
             * one too. Otherwise the result is null.
             */
            override fun getChangePayload(oldItem: DiffUtilItem, newItem: DiffUtilItem): Any? {
                if (oldItem is ChangePayloadItem) {
                    return oldItem.getChangePayload(newItem as ChangePayloadItem)
                }
                return null
            }
        }
    }

    companion object {
        /**
         * Returned by `getItemViewType` and matched in `createNewViewHolder`.
         */
        val VIEW_TYPE_DEPARTURE = 1
    }
}
