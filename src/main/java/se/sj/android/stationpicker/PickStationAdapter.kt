/*
 * Turns the sectioned picker state into RecyclerView rows. Each item class in the state maps to
 * one PickStationViewType, whose ordinal becomes the int view type. createNewViewHolder turns that
 * int back into the enum and builds the matching holder. onBindViewHolder then casts the holder by
 * the item's class and binds it. All three steps must agree: if an item is mapped to one view type
 * but bound as another holder, the cast throws ClassCastException. Only the add-subscription and
 * subscriptions empty-state holders receive the ClickListener passed in here.
 */
package se.sj.android.stationpicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.stationpicker.PickStationViewType.AddSubscription
import se.sj.android.stationpicker.PickStationViewType.FavouritesEmptyState
import se.sj.android.stationpicker.PickStationViewType.FilterResult
import se.sj.android.stationpicker.PickStationViewType.FuzzyFilterResult
import se.sj.android.stationpicker.PickStationViewType.Header
import se.sj.android.stationpicker.PickStationViewType.MatchedTrainsEmptyState
import se.sj.android.stationpicker.PickStationViewType.SearchEmptyState
import se.sj.android.stationpicker.PickStationViewType.Station
import se.sj.android.stationpicker.PickStationViewType.SubscriptionsEmptyState
import se.sj.android.stationpicker.PickStationViewType.Train
import se.sj.android.stationpicker.PickStationViewType.UseCurrentLocation
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SectionedAdapterState

class PickStationAdapter(
    state: SectionedAdapterState,
    context: Context,
    private val listener: ClickListener,
) : RecyclerViewAdapter<SectionedAdapterState, RecyclerView.ViewHolder>(context, state),
    DividerDecoration.DividerDelegate {

    /**
     * The whole row view is returned as the clickable area for every holder type.
     */
    override fun getClickableView(viewHolder: RecyclerView.ViewHolder): View = viewHolder.itemView

    /**
     * Any item class not listed throws IllegalArgumentException. The result is the enum's ordinal;
     * for example, a StationItem maps to Station and yields 2.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = state!!.getItem(position)) {
            is SectionedAdapterState.HeaderItem -> Header
            is TrainItem -> Train
            is StationItem -> Station
            is FilterResultItem -> FilterResult
            is FuzzyFilterResultItem -> FuzzyFilterResult
            is SearchEmptyStateItem -> SearchEmptyState
            is SubscriptionsEmptyStateItem -> SubscriptionsEmptyState
            is FavouritesEmptyStateItem -> FavouritesEmptyState
            is MatchedTrainsEmptyStateItem -> MatchedTrainsEmptyState
            is UseCurrentLocationItem -> UseCurrentLocation
            is AddSubscriptionItem -> AddSubscription
            else -> throw IllegalArgumentException("Unknown Item: $item")
        }.viewType

    /**
     * fromViewType indexes the enum values, so viewType must be an ordinal produced by
     * getItemViewType. The when covers every constant, so no else branch is needed.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (PickStationViewType.fromViewType(viewType)) {
            Header -> HeaderViewHolder(parent)
            Train -> TrainViewHolder(parent)
            Station -> StationViewHolder(parent)
            FilterResult -> FilterResultViewHolder(parent)
            UseCurrentLocation -> UseCurrentLocationViewHolder(parent)
            FuzzyFilterResult -> FuzzyFilterResultViewHolder(parent)
            AddSubscription -> AddSubscriptionViewHolder(parent, listener)
            SearchEmptyState -> SearchEmptyStateViewHolder(parent)
            SubscriptionsEmptyState -> SubscriptionsEmptyStateViewHolder(parent, listener)
            FavouritesEmptyState -> FavouritesEmptyStateViewHolder(parent)
            MatchedTrainsEmptyState -> MatchedTrainsEmptyStateViewHolder(parent)
        }

    /**
     * Items are tested in the same order as in getItemViewType. Each cast relies on the holder
     * having been built for that item's view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = state.getItem(position)
        when {
            item is SectionedAdapterState.HeaderItem -> (viewHolder as HeaderViewHolder).bind(item)
            item is TrainItem -> (viewHolder as TrainViewHolder).bind(item)
            item is StationItem -> (viewHolder as StationViewHolder).bind(item)
            item is FilterResultItem -> (viewHolder as FilterResultViewHolder).bind(item)
            item is FuzzyFilterResultItem -> (viewHolder as FuzzyFilterResultViewHolder).bind(item)
            item is SearchEmptyStateItem -> (viewHolder as SearchEmptyStateViewHolder).bind(item)
            item is SubscriptionsEmptyStateItem -> (viewHolder as SubscriptionsEmptyStateViewHolder).bind(item)
            item is FavouritesEmptyStateItem -> (viewHolder as FavouritesEmptyStateViewHolder).bind(item)
            // The holders for these three item kinds are left as they were created; no item data
            // reaches them here.
            item is MatchedTrainsEmptyStateItem -> {} // Do nothing
            item is UseCurrentLocationItem -> {} // Do nothing
            item is AddSubscriptionItem -> {} // Do nothing
            else -> throw IllegalArgumentException("Unknown view holder type $viewHolder")
        }
    }

    /**
     * Implemented by the host. An instance is handed only to AddSubscriptionViewHolder and
     * SubscriptionsEmptyStateViewHolder.
     */
    interface ClickListener {
        fun onAddSubscriptionClicked()
        fun onLoginClicked()
    }
}
