/*
 * Turns a TrafficStationData state into a flat list of header, station, train, route-subscription
 * and empty-state rows for a RecyclerView, and sends taps on those rows to a ClickListener.
 * Setting data, shouldShowLocationOffer or trafficInfoIsDownBanner rebuilds the whole list through
 * update, createItems and createNoFilterItems, and hands it to the base adapter's setItems.
 * getItemViewType maps each row to a view type constant, createNewViewHolder builds the holder for
 * that constant, and onBindViewHolder casts the holder back, so these three mappings must stay in
 * step. The click and long-click handlers look up the item at the holder's adapter position and
 * pick a callback by the item's type.
 */
package se.sj.android.traffic.stationpicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.recyclerview.RecyclerViewItemLongClickListener
import se.sj.android.R
import se.sj.android.api.objects.BasicLocation
import se.sj.android.extensions.exhaust
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.traffic.stationpicker.TrafficStationData.FuzzyMatchedStations
import se.sj.android.traffic.stationpicker.TrafficStationData.MatchedStations
import se.sj.android.traffic.stationpicker.TrafficStationData.NoFilter
import se.sj.android.traffic.stationpicker.TrafficStationData.NoMatches
import se.sj.android.traffic.stationpicker.TrafficStationData.Train
import se.sj.android.util.Flavor
import se.sj.android.util.showCenteredToast

internal class TrafficStationPickerAdapter(
        context: Context,
        private val clickListener: ClickListener,
) : DiffUtilComparableAdapter<TrafficStationPickerViewHolder, TrafficStationPickerItem>(context) {
    /**
     * State to show; null produces an empty list. Every assignment rebuilds the rows at once, so
     * there is no separate refresh call.
     */
    var data: TrafficStationData? = null
        set(value) {
            field = value
            update()
        }

    /**
     * Only read for the NoFilter state, where it adds the current-location section when the data
     * has no location.
     */
    var shouldShowLocationOffer = false
        set(value) {
            field = value
            update()
        }

    /**
     * An empty Optional means no banner row; a present banner is put at the very top of every
     * state's list.
     */
    var trafficInfoIsDownBanner: Optional<InformationBanner> = Optional.empty()
        set(value) {
            field = value
            update()
            // Unlike the other setters, this one also calls notifyDataSetChanged after setItems,
            // so every visible row is rebound.
            notifyDataSetChanged()
        }

    /**
     * Both listeners are registered once and choose a callback by item type, not by holder type.
     */
    init {
        setItemClickListener(object : RecyclerViewItemClickListener<TrafficStationPickerViewHolder> {
            override fun onItemClicked(holder: TrafficStationPickerViewHolder) {
                // Only holders that getClickableView gives a view can reach here, so the else
                // branch covers item types whose holders return null there.
                when (val item = getItem(holder.adapterPosition)) {
                    LogInOrSignUpItem -> clickListener.logInOrSignUp()
                    CreateRouteSubscriptionItem -> clickListener.createNewRouteSubscription()
                    UseCurrentLocationItem -> clickListener.onUseCurrentLocationClicked()
                    is TrafficRouteSubscriptionItem -> clickListener.onRouteSubscriptionClicked(item.id)
                    is TrafficTrainItem -> clickListener.showTrainDetails(item.trainNumber)
                    is TrafficStationItem -> {
                        // A plain station row opens only when it has traffic info and a location
                        // code. For example, a station with hasTrafficInfo true but a null
                        // locationCode shows the toast instead of calling onStationSelected.
                        if (item.hasTrafficInfo && item.locationCode != null) {
                            clickListener.onStationSelected(BasicLocation(item.locationCode, item.name))
                        } else {
                            context.showCenteredToast(R.string.traffic_pickNonApplicableStationToast_text, Toast.LENGTH_SHORT)
                        }
                    }
                    is TrafficStationFilterResultItem ->
                        clickListener.onStationSelected(BasicLocation(item.locationCode, item.name.toString()))
                    is TrafficStationFilterFuzzyResultItem ->
                        clickListener.onStationSelected(BasicLocation(item.locationCode, item.name))
                    else -> throw AssertionError("View holder ${holder.javaClass.simpleName} should not be clickable")
                }
            }
        })
        // Only StationViewHolder is long-clickable (see getLongClickableView). Station, train and
        // filter result rows all use that holder, so those four item types are the only ones
        // handled.
        setItemLongClickListener(object : RecyclerViewItemLongClickListener<TrafficStationPickerViewHolder> {
            override fun onItemLongClicked(holder: TrafficStationPickerViewHolder): Boolean {
                when (val item = getItem(holder.adapterPosition)) {
                    is TrafficTrainItem ->
                        clickListener.showTrainActions(item.trainNumber, item.isFavourite)
                    is TrafficStationItem ->
                        clickListener.showStationActions(item.id, item.isFavourite, item.name)
                    is TrafficStationFilterResultItem ->
                        clickListener.showStationActions(item.id, item.isFavourite, item.name.toString())
                    is TrafficStationFilterFuzzyResultItem ->
                        clickListener.showStationActions(item.id, item.isFavourite, item.name)
                    else -> throw AssertionError("View holder ${holder.javaClass.simpleName} should not be long clickable")
                }
                // Returning true marks the long press as consumed after any branch that does not
                // throw.
                return true
            }
        })
    }

    /**
     * Every property setter comes here, so the item list is always rebuilt from the current values
     * of all three properties together.
     */
    private fun update() {
        setItems(createItems())
    }

    private fun createItems(): List<TrafficStationPickerItem> {
        // Captures the property in a local so the smart cast in the when below holds.
        val data = data ?: return emptyList()

        // Every branch yields a mutable list so the banner can be inserted later. Train and
        // NoMatches give a search-result header and one item.
        val items = when (data) {
            is NoFilter -> createNoFilterItems(data)
            is Train -> mutableListOf(
                    HeaderItem(R.string.general_searchResultHeader_label),
                    data.item
            )
            is MatchedStations -> mutableListOf<TrafficStationPickerItem>().apply {
                // Matched and fuzzy-matched results share the same header and keep the stations in
                // the order given.
                add(HeaderItem(R.string.general_searchResultHeader_label))
                addAll(data.stations)
            }
            is FuzzyMatchedStations -> mutableListOf<TrafficStationPickerItem>().apply {
                add(HeaderItem(R.string.general_searchResultHeader_label))
                addAll(data.stations)
            }
            is NoMatches -> mutableListOf(
                    HeaderItem(R.string.general_searchResultHeader_label),
                    NoMatchesItem(data.filter)
            )
        }

        // The banner goes in at index 0, ahead of any header. For example, NoMatches with a banner
        // gives [banner, header, NoMatchesItem].
        trafficInfoIsDownBanner.value?.let {
            items.add(0, TrafficInfoIsDownBannerItem(it))
        }

        return items
    }

    /**
     * Builds the sections in a fixed order: route subscriptions (skipped on the labs flavor),
     * favourites, the optional location offer, nearby stations, then other stations.
     */
    private fun createNoFilterItems(data: NoFilter) = mutableListOf<TrafficStationPickerItem>().apply {
        // On the labs flavor the whole route subscription section, header included, is left out.
        if (!Flavor.isLabs) {
            add(HeaderItem(R.string.traffic_routeSubscriptions_label))
            when (data.routeSubscriptions) {
                is RouteSubscriptionsSection.NotLoggedIn -> {
                    // The flag on NoRouteSubscriptionsItem tells apart logged out (false) from
                    // logged in with no subscriptions (true); logged-out users also get a log-in
                    // row.
                    add(NoRouteSubscriptionsItem(false))
                    add(LogInOrSignUpItem)
                }
                is RouteSubscriptionsSection.RouteSubscriptions -> {
                    // The nested property is read again here after the type check to reach the
                    // subscription list.
                    if (data.routeSubscriptions.routeSubscriptions.isEmpty()) {
                        add(NoRouteSubscriptionsItem(true))
                    } else {
                        addAll(data.routeSubscriptions.routeSubscriptions)
                    }
                    // The create button is added for logged-in users whether or not they already
                    // have subscriptions.
                    add(CreateRouteSubscriptionItem)
                }
            }.exhaust()
        }

        // The favourites header always appears; an empty list shows a placeholder row instead of
        // nothing.
        add(HeaderItem(R.string.general_favouritesHeader_label))
        if (data.favourites.isEmpty()) {
            add(NoFavouritesItem)
        } else {
            addAll(data.favourites)
        }

        // The location section appears only when the data has no location and the offer is
        // enabled.
        if (!data.hasLocation && shouldShowLocationOffer) {
            add(HeaderItem(R.string.general_locationSectionHeader_label))
            add(UseCurrentLocationItem)
        }

        // Nearby and other sections are left out entirely, headers included, when their lists are
        // empty.
        if (data.nearby.isNotEmpty()) {
            add(HeaderItem(R.string.traffic_nearbySectionHeader_label))
            addAll(data.nearby)
        }
        if (data.other.isNotEmpty()) {
            add(HeaderItem(R.string.general_popularStationsSectionHeader_label))
            addAll(data.other)
        }
    }

    /**
     * For the not-logged-in and create-route rows only the button reacts, not the whole row. A
     * null here leaves the row unclickable.
     */
    override fun getClickableView(holder: TrafficStationPickerViewHolder): View? =
            when (holder) {
                is RouteSubscriptionViewHolder -> holder.itemView
                is CreateRouteSubscriptionViewHolder -> holder.button
                is RouteSubscriptionsNotLoggedInViewHolder -> holder.button
                is StationViewHolder -> holder.itemView
                is UseCurrentLocationViewHolder -> holder.itemView
                else -> null
            }

    /**
     * Long presses are enabled only on station-style rows.
     */
    override fun getLongClickableView(holder: TrafficStationPickerViewHolder): View? =
            when (holder) {
                is StationViewHolder -> holder.itemView
                else -> null
            }

    /**
     * This when has no else branch, so any new item type must be added here. The four station-like
     * types share VIEW_TYPE_STATION and so one holder class.
     */
    override fun getItemViewType(position: Int): Int =
            when (getItem(position)) {
                is HeaderItem -> VIEW_TYPE_HEADER
                LogInOrSignUpItem -> VIEW_TYPE_ROUTE_SUBSCRIPTIONS_NOT_LOGGED_IN
                CreateRouteSubscriptionItem -> VIEW_TYPE_CREATE_ROUTE_SUBSCRIPTION
                NoFavouritesItem -> VIEW_TYPE_NO_FAVOURITES
                UseCurrentLocationItem -> VIEW_TYPE_USE_CURRENT_LOCATION
                is TrafficInfoIsDownBannerItem -> VIEW_TYPE_TRAFFIC_INFO_IS_DOWN
                is NoRouteSubscriptionsItem -> VIEW_TYPE_NO_ROUTE_SUBSCRIPTIONS
                is TrafficRouteSubscriptionItem -> VIEW_TYPE_ROUTE_SUBSCRIPTION
                is TrafficStationItem, is TrafficTrainItem, is TrafficStationFilterFuzzyResultItem, is TrafficStationFilterResultItem -> VIEW_TYPE_STATION
                is NoMatchesItem -> VIEW_TYPE_NO_MATCHES
            }

    /**
     * Each view type constant from getItemViewType must have a branch here; any other value
     * throws.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): TrafficStationPickerViewHolder =
            when (viewType) {
                VIEW_TYPE_HEADER ->
                    HeaderViewHolder(inflater.inflate(R.layout.item_pick_station_header, parent, false))
                VIEW_TYPE_ROUTE_SUBSCRIPTIONS_NOT_LOGGED_IN ->
                    RouteSubscriptionsNotLoggedInViewHolder(inflater.inflate(R.layout.item_traffic_station_picker_subscriptions_not_logged_in, parent, false))
                VIEW_TYPE_ROUTE_SUBSCRIPTION ->
                    RouteSubscriptionViewHolder(inflater.inflate(R.layout.item_route_subscription, parent, false))
                VIEW_TYPE_CREATE_ROUTE_SUBSCRIPTION ->
                    CreateRouteSubscriptionViewHolder(inflater.inflate(R.layout.item_create_route_subscription_button, parent, false))
                VIEW_TYPE_NO_FAVOURITES ->
                    NoFavouritesViewHolder(inflater.inflate(R.layout.item_traffic_station_picker_no_favourites, parent, false))
                // This holder is built straight from the parent rather than from a view inflated
                // here.
                VIEW_TYPE_USE_CURRENT_LOCATION ->
                    UseCurrentLocationViewHolder(parent)
                // The banner holder gets its callback directly, because its type has no view in
                // getClickableView and so it never goes through the item click listener.
                VIEW_TYPE_TRAFFIC_INFO_IS_DOWN ->
                    TrafficInfoIsDownViewHolder(inflater, parent, clickListener::onTrafficInfoIsDownClicked)
                VIEW_TYPE_NO_ROUTE_SUBSCRIPTIONS ->
                    NoSubscriptionsViewHolder(inflater.inflate(R.layout.item_traffic_station_picker_no_subscriptions, parent, false))
                VIEW_TYPE_STATION ->
                    StationViewHolder(inflater.inflate(R.layout.item_traffic_station_picker_station, parent, false))
                VIEW_TYPE_NO_MATCHES ->
                    NoMatchesViewHolder(inflater.inflate(R.layout.item_pick_station_matched_trains_empty_state, parent, false))
                else -> throw IllegalArgumentException("Unknown view type $viewType")
            }

    /**
     * The casts hold only while getItemViewType and createNewViewHolder pair each item type with
     * this holder class; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: TrafficStationPickerViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is TrafficRouteSubscriptionItem -> (holder as RouteSubscriptionViewHolder).bind(item)
            is TrafficStationItem -> (holder as StationViewHolder).bind(item)
            is TrafficTrainItem -> (holder as StationViewHolder).bind(item)
            is TrafficStationFilterResultItem -> (holder as StationViewHolder).bind(item)
            is TrafficStationFilterFuzzyResultItem -> (holder as StationViewHolder).bind(item)
            is NoMatchesItem -> (holder as NoMatchesViewHolder).bind(item)
            is NoRouteSubscriptionsItem -> (holder as NoSubscriptionsViewHolder).bind(item)
            is TrafficInfoIsDownBannerItem -> (holder as TrafficInfoIsDownViewHolder).bind(item)
            // Singleton items carry no data, so the branches below bind nothing.
            LogInOrSignUpItem ->
                Unit // no-op since we set nothing more than click listeners on this item
            CreateRouteSubscriptionItem ->
                Unit // no-op since we set nothing more than click listeners on this item
            NoFavouritesItem ->
                Unit // no-op since there is nothing to bind on this item
            UseCurrentLocationItem ->
                Unit // no-op since we set nothing more than click listeners on this item
        }
    }

    /**
     * Callbacks the host supplies; the adapter only forwards item fields to them and keeps no
     * state of its own.
     */
    interface ClickListener {
        fun logInOrSignUp()
        fun createNewRouteSubscription()
        fun onUseCurrentLocationClicked()
        /**
         * Receives the route subscription item's id.
         */
        fun onRouteSubscriptionClicked(serverId: String)
        fun showTrainDetails(trainNumber: String)
        fun onStationSelected(station: BasicLocation)
        fun showTrainActions(trainNumber: String, isFavourite: Boolean)
        /**
         * Called for stations and filter results with the item's id and name, and for trains
         * through showTrainActions instead.
         */
        fun showStationActions(id: String, isFavourite: Boolean, name: String)
        /**
         * Called from the banner holder, not from the item click listener.
         */
        fun onTrafficInfoIsDownClicked(banner: InformationBanner)
    }

    /**
     * View type ids only need to be distinct from one another within this adapter.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ROUTE_SUBSCRIPTIONS_NOT_LOGGED_IN = 2
        private const val VIEW_TYPE_ROUTE_SUBSCRIPTION = 3
        private const val VIEW_TYPE_CREATE_ROUTE_SUBSCRIPTION = 4
        private const val VIEW_TYPE_NO_FAVOURITES = 5
        private const val VIEW_TYPE_STATION = 6
        private const val VIEW_TYPE_NO_MATCHES = 7
        private const val VIEW_TYPE_NO_ROUTE_SUBSCRIPTIONS = 8
        private const val VIEW_TYPE_USE_CURRENT_LOCATION = 9
        private const val VIEW_TYPE_TRAFFIC_INFO_IS_DOWN = 10
    }
}
