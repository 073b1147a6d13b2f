/*
 * Shows planned disturbances in a RecyclerView as one header row with a count phrase, followed by
 * disturbance rows ordered by type and then category. setData builds the full row list and hands
 * it to the base adapter through setItems. Each item carries its own view type: getItemViewType
 * reports it, createNewViewHolder turns it into the matching holder, and onBindViewHolder casts
 * the holder to match the item's subtype. Row taps go to the OnClickListener given at
 * construction, and DiffUtil row identity comes from each item's isSameItem.
 */
package se.sj.android.purchase2.planneddisturbance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.databinding.ItemPlannedDisturbanceBinding
import se.sj.android.databinding.ItemPlannedDisturbancesHeaderBinding
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesOverviewItem
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesOverviewItem.HeaderItem
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesViewHolder
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesViewHolder.DisturbanceViewHolder
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter.DisturbancesViewHolder.HeaderViewHolder
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.util.DiffUtilItem

class DisturbancesAdapter(
    context: Context,
    private val clickListener: OnClickListener,
) : DiffUtilComparableAdapter<DisturbancesViewHolder, DisturbancesOverviewItem>(context) {

    /**
     * The view type is read from the item, so the holder created for a position always matches the
     * item later bound there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemViewType

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): DisturbancesViewHolder {
        // Only the two companion constants are ever produced by items, so any other value throws.
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(parent)
            VIEW_TYPE_DISTURBANCE -> DisturbanceViewHolder(parent, clickListener)
            else -> throw IllegalArgumentException("Unable to create view holder, unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: DisturbancesViewHolder, position: Int) {
        // These casts rely on the view type mapping: a HeaderItem position always received a
        // HeaderViewHolder.
        when (val item = getItem(position)) {
            is HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is DisturbanceItem -> (holder as DisturbanceViewHolder).bind(item)
        }
    }

    /**
     * The header count is the size of the input, so an empty list still gives a header, with count
     * 0.
     */
    fun setData(disturbances: List<DisturbanceItem>) {
        val items = mutableListOf<DisturbancesOverviewItem>().apply {
            add(HeaderItem(disturbances.size))
            // Sorting compares type first and breaks ties by category, so (B,1), (A,2), (A,1)
            // become (A,1), (A,2), (B,1). sortedWith returns a new list and leaves the argument
            // unchanged.
            addAll(disturbances.sortedWith(compareBy({ it.disturbanceInfo.type }, { it.disturbanceInfo.category })))
        }
        setItems(items)
    }

    fun interface OnClickListener {
        fun onDisturbanceClicked(item: DisturbanceItem)
    }

    /**
     * Each subclass fixes its view type through this constructor argument.
     */
    sealed class DisturbancesOverviewItem(val itemViewType: Int) : DiffUtilItem {

        data class HeaderItem(
            val nbrOfDisturbances: Int,
        ) : DisturbancesOverviewItem(VIEW_TYPE_HEADER) {

            /**
             * setData only ever adds one header, so any two headers count as the same row whatever
             * their counts.
             */
            override fun isSameItem(other: DiffUtilItem): Boolean {
                return other is HeaderItem
            }
        }

        data class DisturbanceItem(
            val disturbanceInfo: DisturbanceInfo,
            val title: String,
            val description: String,
        ) : DisturbancesOverviewItem(VIEW_TYPE_DISTURBANCE) {

            /**
             * Identity uses only the type and category pair, so title or description edits keep
             * the same row, and two items sharing a pair are treated as one row.
             */
            override fun isSameItem(other: DiffUtilItem): Boolean {
                return other is DisturbanceItem &&
                    other.disturbanceInfo.category == disturbanceInfo.category &&
                    other.disturbanceInfo.type == disturbanceInfo.type
            }
        }
    }

    sealed class DisturbancesViewHolder(itemView: View) : ViewHolder(itemView) {

        class HeaderViewHolder(binding: ItemPlannedDisturbancesHeaderBinding) : DisturbancesViewHolder(binding.root) {

            constructor(parent: ViewGroup) : this(
                ItemPlannedDisturbancesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            private val text: TextView = binding.disturbancesTitle

            fun bind(item: HeaderItem) {
                // Only counts 2 and 3 have their own words. Every other count, including 0 and 1,
                // uses the "several" string.
                val nbrOfDisturbancesStr = when (item.nbrOfDisturbances) {
                    2 -> itemView.context.getString(R.string.purchase_disturbances_count_two)
                    3 -> itemView.context.getString(R.string.purchase_disturbances_count_three)
                    else -> itemView.context.getString(R.string.purchase_disturbances_count_several)
                }
                text.text = itemView.context.getString(
                    R.string.purchase_disturbances_overview_title,
                    nbrOfDisturbancesStr,
                )
            }
        }

        class DisturbanceViewHolder(
            private val binding: ItemPlannedDisturbanceBinding,
            private val clickListener: OnClickListener,
        ) : DisturbancesViewHolder(binding.root) {

            constructor(parent: ViewGroup, clickListener: OnClickListener) : this(
                ItemPlannedDisturbanceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                clickListener,
            )

            fun bind(item: DisturbanceItem) {
                binding.disturbanceDescription.text = item.description
                // The spoken text joins the title with the description up to its first period.
                // substringBefore returns the whole description when it has no period.
                binding.disturbanceDescription.contentDescription =
                    itemView.context.getString(
                        R.string.purchase_disturbances_voice,
                        item.title,
                        item.description.substringBefore('.'),
                    )
                binding.disturbanceTitle.text = item.title

                // The listener is set again on every bind, so a recycled row reports the item it
                // was bound to last.
                itemView.setOnClickListener {
                    clickListener.onDisturbanceClicked(item)
                }
            }
        }
    }

    companion object {
        /**
         * These values must stay distinct because createNewViewHolder chooses the holder by them.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_DISTURBANCE = 2
    }
}
