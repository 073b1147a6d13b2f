/*
 * Turns the items built by TrafficAdapterState into RecyclerView rows. getItemViewType maps each
 * item class to a view type constant, and createNewViewHolder maps that constant back to a holder
 * class. onBindViewHolder then casts the holder by item class, so the three mappings must stay in
 * step or the casts fail. Clicks are handled two ways: the banner holder gets the listener
 * directly, while train and jump-to-next-day rows expose their root views to the base adapter's
 * click wiring.
 */
package se.sj.android.traffic

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.informationbanner.InformationBanner
import se.sj.android.ui.RecyclerViewAdapter

internal class TrafficAdapter(
        context: Context,
        state: TrafficAdapterState,
        private val clickListener: ClickListener
) : RecyclerViewAdapter<TrafficAdapterState, RecyclerView.ViewHolder>(context, state) {

    interface ClickListener {
        fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner)
    }

    /**
     * Any item class not listed here throws, so a new item type in the state needs a branch here,
     * in createNewViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val item = state.getItem(position)) {
        is TrafficInfoIsDownBannerItem -> VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER
        is TrainItem -> VIEW_TYPE_TRAIN
        is TrafficAccuracyItem -> VIEW_TYPE_ACCURACY_WARNING
        is JumpToDateItem -> VIEW_TYPE_JUMP_TO_NEXT_DAY
        is TrafficInfoIsDownDividerItem -> VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_DIVIDER
        else -> {
            throw IllegalArgumentException("Unknown item $item")
        }
    }


    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // Only the banner holder gets a callback, passed as a function reference to the listener's
        // method.
        VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER -> TrafficInfoIsDownBannerViewHolder(parent, inflater, clickListener::onTrafficInfoIsDownBannerClicked)
        VIEW_TYPE_TRAIN -> TrainViewHolder(parent, inflater)
        VIEW_TYPE_ACCURACY_WARNING -> TrafficAccuracyViewHolder(parent, inflater)
        VIEW_TYPE_JUMP_TO_NEXT_DAY -> JumpToNextDayViewHolder(parent, inflater)
        VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_DIVIDER -> TrafficInfoIsDownDividerViewHolder(parent, inflater)
        else -> {
            throw IllegalArgumentException("Unknown view type $viewType")
        }
    }


    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) = when (val item = state.getItem(position)) {
        is TrainItem -> (vh as TrainViewHolder).bindTrain(item)
        is TrafficAccuracyItem -> (vh as TrafficAccuracyViewHolder).bind(item)
        is JumpToDateItem -> (vh as JumpToNextDayViewHolder).bind(item)
        is TrafficInfoIsDownBannerItem -> (vh as TrafficInfoIsDownBannerViewHolder).bind(item)
        is TrafficInfoIsDownDividerItem -> Unit
        else -> {
            throw IllegalArgumentException("Unknown item $item")
        }
    }


    override fun getClickableView(holder: RecyclerView.ViewHolder) = when (holder) {
        is TrainViewHolder -> holder.itemView
        is JumpToNextDayViewHolder -> holder.itemView
        else -> null
    }


    /**
     * Only train rows get long clicks; jump-to-next-day rows are clickable but not long-clickable.
     */
    override fun getLongClickableView(holder: RecyclerView.ViewHolder) = when (holder) {
        is TrainViewHolder -> holder.itemView
        else -> null
    }

    companion object {
        private const val VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_BANNER = 1
        private const val VIEW_TYPE_TRAIN = 2
        private const val VIEW_TYPE_ACCURACY_WARNING = 3
        private const val VIEW_TYPE_JUMP_TO_NEXT_DAY = 4
        private const val VIEW_TYPE_TRAFFIC_INFO_IS_DOWN_DIVIDER = 5
    }
}
