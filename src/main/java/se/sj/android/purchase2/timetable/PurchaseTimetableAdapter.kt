/*
 * Turns a Timetable, an optional error and a few banners into the flat list of rows that a
 * RecyclerView shows for the timetable screen. Assigning any settable property rebuilds the whole
 * item list through rebuildItems, which picks rows in a fixed order and passes them to the base
 * adapter's setItems. Setting timetable also splits its journeys into day and night lists, which
 * the journey-building methods read later. Each item's PurchaseTimetableViewType becomes an int
 * that createNewViewHolder maps back to a holder class, and onBindViewHolder casts the holder to
 * match the item, so these two mappings must stay in step. User actions leave through Listener.
 */
package se.sj.android.purchase2.timetable

import android.content.Context
import android.util.ArraySet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.core.ProductFlavor
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.purchase2.ui.TimetableTrainType
import se.sj.android.util.Flavor
import se.sj.android.util.onChange

/**
 * True when any planned disturbance offers at least one alternate route; a null timetable gives
 * false.
 */
internal fun Timetable?.hasAlternateRoutes(): Boolean =
    this?.plannedDisturbances.orEmpty().any { disturbance ->
      disturbance.alternateRoutes.isNotEmpty()
    }

/**
 * True when the timetable lists any planned disturbance; a null timetable gives false.
 */
internal fun Timetable?.hasPlannedDisturbances(): Boolean =
    this?.plannedDisturbances.orEmpty().isNotEmpty()

class PurchaseTimetableAdapter(
    context: Context,
    showSummary: Boolean,
    private val productFlavor: ProductFlavor,
    private val listener: Listener,
) : DiffUtilComparableAdapter<PurchaseTimetableViewHolder, PurchaseTimetableAdapterItem>(context) {

    // Shared by every JourneySummaryViewHolder, so the nested stop lists of different summary rows
    // can recycle each other's views.
    private val stopsRecyclerViewPool = RecyclerView.RecycledViewPool()

    // Journeys of the current timetable, split by train type. Both lists are cleared and refilled
    // whenever timetable is set, and addJourneyItems reads them.
    private val dayJourneys = mutableListOf<TimetableJourneyWithPrices>()
    private val nightJourneys = mutableListOf<TimetableJourneyWithPrices>()
    // Column and section labels are read from resources once, at construction, using the given
    // context.
    private val standardDayColumnHeader = context.getString(R.string.purchase_classTypeStandard_label)
    private val standardPlusDayColumnHeader = context.getString(R.string.purchase_classTypeStandardExtended_label)
    private val comfortDayColumnHeader = context.getString(R.string.purchase_classTypeComfort_label)
    private val nightTrainTypeHeader = context.getString(R.string.purchase_sj_night_train)
    private val standardNightColumnHeader = context.getString(R.string.purchase_classTypeSeat_label)
    private val comfortNightColumnHeader = context.getString(R.string.purchase_classTypeCompartment_label)

    // Assigning this property or any of the ones below runs rebuildItems through its onChange
    // block.
    var isSummaryShown: Boolean by onChange(showSummary) { rebuildItems() }

    var isShowDepartedEnabled: Boolean by onChange(false) { rebuildItems() }

    // A non-null error hides the timetable entirely; see rebuildItems.
    var error: ErrorState? by onChange(null) { rebuildItems() }

    // Assigning a timetable first splits its journeys into dayJourneys and nightJourneys. The when
    // is exhaustive over the two train types, so adding a new type breaks compilation here until
    // that type is handled.
    var timetable: Timetable? by onChange(null) {
        dayJourneys.clear()
        nightJourneys.clear()
        timetable?.journeys?.forEach { journey ->
            when (journey.journey.trainType) {
                TimetableTrainType.REGULAR -> dayJourneys
                TimetableTrainType.NIGHT_TRAIN -> nightJourneys
            }.add(journey)
        }

        // A new timetable clears a pending error. Clearing the error rebuilds the list through the
        // error property's own block, so rebuildItems is called directly only in the other case,
        // which avoids a second rebuild. A null timetable leaves any error in place.
        if (timetable != null && error != null)
            error = null
        else
            rebuildItems()
    }

    var infoBanner: InformationBanner? by onChange(null) { rebuildItems() }

    var transitionBanner: InformationBanner? by onChange(null) { rebuildItems() }

    var rushHourBanner: RushHourBanner? by onChange(null) { rebuildItems() }

    // Returns the index, in the current item list, of the last journey row whose prices loaded and
    // have a selection. When no row qualifies it returns -1, as indexOfLast does.
    fun getAdapterPositionForSelectedPrice(): Int {
        return items.indexOfLast { item ->
            item is JourneyItem && (item.journeyWithPrices.prices as? TimetablePrices.Success)?.getSelected() != null
        }
    }

    // Recreates every row from the current property values and hands the new list to setItems of
    // the base adapter.
    private fun rebuildItems() {
        val items = mutableListOf<PurchaseTimetableAdapterItem>()

        val timetable = timetable
        val error = error

        // An error takes priority over the timetable, and when both are null the list ends up
        // empty. Otherwise rows come in a fixed order: route, disturbance notice, loyalty
        // membership, summary switch, information banner, then journeys.
        when {
            error != null -> addErrorItems(items, error)
            timetable != null -> {
                addRouteItem(items, timetable)
                if (timetable.hasPlannedDisturbances())
                    addPlannedDisturbanceItems(items, timetable)
                if (timetable.loyaltyMembership != null)
                    addLoyaltyMembershipItems(items, timetable)
                addJourneySummarySwitchItem(items)
                infoBanner?.let { addInfoBanner(items, it) }
                // A non-null transition banner takes the place of both the journey list and the
                // empty state. addTransitionBanner returns Unit, which is non-null, so the elvis
                // branch runs only when transitionBanner is null.
                transitionBanner?.let { addTransitionBanner(items, it) } ?: run {
                    if (timetable.journeys.isNotEmpty())
                        addJourneyItems(items, timetable.haveChildInLap)
                    else
                        addEmptyStateItems(items, timetable)
                }
            }
        }
        setItems(items, false)
    }

    // A Generic error that asItem cannot present adds no row, which leaves the list empty.
    private fun addErrorItems(items: MutableList<PurchaseTimetableAdapterItem>, errorState: ErrorState) {
        when (errorState) {
            is ErrorState.Generic -> items.add(asItem(errorState) ?: return)
            is ErrorState.DiscountNotValid -> items.add(DiscountNotValidErrorStateItem)
        }
    }

    // Shows the selected route, not the default one, by its station names.
    private fun addRouteItem(items: MutableList<PurchaseTimetableAdapterItem>, timetable: Timetable) {
        val routeFrom = timetable.selectedRoute.fromStation.name
        val routeTo = timetable.selectedRoute.toStation.name
        items.add(RouteItem(routeFrom, routeTo))
    }

    // Adds exactly one row. If any disturbance has an alternate route, the row is an
    // AlternativeRouteItem carrying the default route, the selected route and all disturbances.
    // Otherwise it is a PlannedDisturbanceItem holding the disturbance count; two disturbances
    // without alternatives give PlannedDisturbanceItem(2).
    private fun addPlannedDisturbanceItems(
        items: MutableList<PurchaseTimetableAdapterItem>,
        timetable: Timetable,
    ) {
        val hasAlternateRoutes = timetable.plannedDisturbances.flatMap { it.alternateRoutes }.isNotEmpty()
        if (!hasAlternateRoutes) {
            items.add(PlannedDisturbanceItem(timetable.plannedDisturbances.size))
        } else {
            items.add(
                AlternativeRouteItem(
                    timetable.defaultRoute,
                    timetable.selectedRoute,
                    timetable.plannedDisturbances,
                )
            )
        }
    }

    // A disabled banner adds nothing.
    private fun addInfoBanner(
        items: MutableList<PurchaseTimetableAdapterItem>,
        infoBanner: InformationBanner,
    ) {
        if (infoBanner.enabled)
            items.add(InformationBannerItem(infoBanner.title, infoBanner.message, infoBanner.details))
    }

    // Works like addInfoBanner, but the row also carries a read-more title.
    private fun addTransitionBanner(
        items: MutableList<PurchaseTimetableAdapterItem>,
        transitionBanner: InformationBanner,
    ) {
        if (transitionBanner.enabled)
            items.add(
                TransitionBannerItem(
                    title = transitionBanner.title,
                    message = transitionBanner.message,
                    details = transitionBanner.details,
                    readMoreTitle = transitionBanner.readMoreTitle
                )
            )
    }

    // disturbanceBannerVisible uses the same check that rebuildItems applies before adding the
    // disturbance row, so the membership row knows whether that row sits above it.
    private fun addLoyaltyMembershipItems(
        items: MutableList<PurchaseTimetableAdapterItem>,
        timetable: Timetable,
    ) {
        timetable.loyaltyMembership?.let { loyaltyMembership ->
            items.add(
                LoyaltyMembershipItem(
                    loyaltyMembership = loyaltyMembership,
                    payWithPoints = timetable.payWithPoints,
                    payWithPointsAvailability = timetable.payWithPointsAvailability,
                    disturbanceBannerVisible = timetable.plannedDisturbances.isNotEmpty()
                )
            )
        }
    }

    // The switch shows isSummaryShown; its holder writes changes back through the callback set in
    // createNewViewHolder.
    private fun addJourneySummarySwitchItem(items: MutableList<PurchaseTimetableAdapterItem>) {
        items.add(JourneySummarySwitchItem(isSummaryShown, listener))
    }

    // Maps a Generic error to a row, or returns null when ErrorUtils finds nothing to present.
    private fun asItem(errorState: ErrorState.Generic): PurchaseTimetableAdapterItem? {
        val error = errorState.error
        // This error code gets the filter empty state instead of an error message.
        if (ErrorUtils.hasErrorCode(error, "JOURNEYS_FOUND_BUT_SORTED_OUT"))
            return FilterEmptyStateItem
        val presentableError = ErrorUtils.getPresentableError(context, error) ?: return null

        val message = presentableError.getMessage(context).toString()
        // A known error shows only its message. An unknown one appends the error code and the
        // field, each on its own line and each only when present: message, then a code line, then
        // a field line.
        if (!presentableError.isUnknown)
            return ErrorStateItem(message)

        val codeExtra = presentableError.code?.let { code ->
            "\n" + context.getString(R.string.general_alertDialogErrorCode_label, code)
        } ?: ""
        val fieldExtra = presentableError.field?.let { field ->
            "\n" + context.getString(R.string.general_alertDialogField_label, field)
        } ?: ""
        return UnknownErrorStateItem(message + codeExtra + fieldExtra)
    }

    // Builds the day section and then the night section, each under its header, and skips a
    // section that has no journeys.
    private fun addJourneyItems(items: MutableList<PurchaseTimetableAdapterItem>, haveChildInLap: Boolean) {
        // In this flavor a section can show up to MAX_NUMBER_OF_DEPARTED_JOURNEYS departed
        // journeys, the last ones in list order, above the upcoming ones. With five departed day
        // journeys, the last three are offered. While isShowDepartedEnabled is false, a
        // ShowDepartedJourneysItem stands in for them. The full list is then added with
        // allowDeparted false, which skips every departed journey.
        if (Flavor.isMvk) {
            val infoDayJourneys = dayJourneys.filter { it.journey.hasDeparted }.takeLast(MAX_NUMBER_OF_DEPARTED_JOURNEYS)
            val infoNightJourneys = nightJourneys.filter { it.journey.hasDeparted }.takeLast(MAX_NUMBER_OF_DEPARTED_JOURNEYS)
            if (dayJourneys.isNotEmpty()) {
                addDayHeader(items)
                if (infoDayJourneys.isNotEmpty())
                    if (!isShowDepartedEnabled)
                        items.add(ShowDepartedJourneysItem(listener))
                    else
                        addDayJourneys(items, infoDayJourneys, haveChildInLap, allowDeparted = true)
                addDayJourneys(items, dayJourneys, haveChildInLap, allowDeparted = false)
            }
            if (nightJourneys.isNotEmpty()) {
                addNightHeader(items)
                if (infoNightJourneys.isNotEmpty())
                    if (!isShowDepartedEnabled)
                        items.add(ShowDepartedJourneysItem(listener))
                    else
                        addNightJourneys(items, infoNightJourneys, haveChildInLap, allowDeparted = true)
                addNightJourneys(items, nightJourneys, haveChildInLap, allowDeparted = false)
            }
        } else {
            // Other flavors never show departed journeys.
            if (dayJourneys.isNotEmpty()) {
                addDayHeader(items)
                addDayJourneys(items, dayJourneys, haveChildInLap, allowDeparted = false)
            }
            if (nightJourneys.isNotEmpty()) {
                addNightHeader(items)
                addNightJourneys(items, nightJourneys, haveChildInLap, allowDeparted = false)
            }
        }
    }

    // Adds one row per journey, skipping departed journeys unless allowDeparted is true. It also
    // adds rush hour headers and, when isSummaryShown is true, a summary row after each journey.
    // The index also counts skipped journeys, so divider choices and previous-journey lookups use
    // positions in the full list.
    private fun addJourneys(
        items: MutableList<PurchaseTimetableAdapterItem>,
        journeys: List<TimetableJourneyWithPrices>,
        allowDeparted: Boolean,
        haveChildInLap: Boolean,
        standardColumnName: String,
        standardPlusColumnName: String?,
        comfortColumnName: String,
    ) {
        // Rush hours already given a header in this call; a journey without its own rush hour
        // falls back to one of these through lastOrNull.
        val seenRushHours = ArraySet<RushHour>()
        journeys.forEachIndexed { index, journeyWithPrices ->

            val isDeparted = journeyWithPrices.journey.hasDeparted
            if (isDeparted && !allowDeparted)
                return@forEachIndexed

            val rushHour = journeyWithPrices.journey.rushHour ?: seenRushHours.lastOrNull()
            // The first journey seen with a given rush hour records it and asks for a header.
            // addRushHourHeader still drops that header when the previous journey in the list has
            // any rush hour.
            journeyWithPrices.journey.rushHour?.takeIf { it !in seenRushHours }?.also { seenRushHours.add(it) }
                ?.let {
                    val previousJourney = journeys.getOrNull(index - 1)?.journey
                    addRushHourHeader(items, journeyWithPrices.journey, previousJourney)
                }

            // True when a later journey shares the resolved rush hour. It feeds the last
            // JourneyItem argument, which is true for a journey with its own rush hour, or for one
            // whose fallback rush hour reappears further down the list.
            val hasAdditionalJourneys = journeys.subList(index + 1, journeys.size).any { it.journey.rushHour == rushHour }
            items.add(
                JourneyItem(
                    journeyWithPrices,
                    dividerFlags = when {
                        // The first row gets no divider, or only a bottom one when it is the sole
                        // journey and summaries are hidden. The last row gets all sides when
                        // summaries are hidden, and every other row gets a top divider. Three
                        // journeys without summaries give NONE, TOP, ALL; with summaries they give
                        // NONE, TOP, TOP.
                        index == 0 -> if (!isSummaryShown && journeys.size == 1) DividerDecoration.DIVIDER_BOTTOM else DividerDecoration.DIVIDER_NONE
                        index == journeys.size - 1 && !isSummaryShown ->
                            DividerDecoration.DIVIDER_ALL

                        else -> DividerDecoration.DIVIDER_TOP
                    },
                    haveChildInLap,
                    journeyWithPrices.journey.hasDeparted,
                    standardColumnName,
                    standardPlusColumnName,
                    comfortColumnName,
                    (journeyWithPrices.journey.rushHour != null) || (rushHour != null && hasAdditionalJourneys),
                )
            )

            if (isSummaryShown)
                items.add(JourneySummaryItem(journeyWithPrices.journey))
        }
    }

    // The day header has no title or icon; only its standard and comfort columns are labelled.
    private fun addDayHeader(items: MutableList<PurchaseTimetableAdapterItem>) =
        items.add(
            JourneysHeaderItem(
                null,
                null,
                standardDayColumnHeader,
                comfortDayColumnHeader,
            )
        )

    // Day rows include the standard-plus column name; night rows pass null for it.
    private fun addDayJourneys(
        items: MutableList<PurchaseTimetableAdapterItem>,
        journeys: List<TimetableJourneyWithPrices>,
        haveChildInLap: Boolean,
        allowDeparted: Boolean,
    ) {
        addJourneys(
            items,
            journeys,
            allowDeparted,
            haveChildInLap,
            standardDayColumnHeader,
            standardPlusDayColumnHeader,
            comfortDayColumnHeader
        )
    }

    // The night header carries the night-train title and the moon icon, with seat and compartment
    // column labels.
    private fun addNightHeader(items: MutableList<PurchaseTimetableAdapterItem>) =
        items.add(
            JourneysHeaderItem(
                nightTrainTypeHeader,
                R.drawable.ic_moon,
                standardNightColumnHeader,
                comfortNightColumnHeader,
            )
        )

    private fun addNightJourneys(
        items: MutableList<PurchaseTimetableAdapterItem>,
        journeys: List<TimetableJourneyWithPrices>,
        haveChildInLap: Boolean,
        allowDeparted: Boolean,
    ) {
        addJourneys(
            items,
            journeys,
            allowDeparted,
            haveChildInLap,
            standardNightColumnHeader,
            null,
            comfortNightColumnHeader
        )
    }

    // Adds a RushHourHeaderItem carrying the current rushHourBanner, but only when this journey
    // has a rush hour and the journey before it has none.
    private fun addRushHourHeader(
        items: MutableList<PurchaseTimetableAdapterItem>,
        timetableJourney: TimetableJourney,
        previousJourney: TimetableJourney?,
    ) {
        val rushHour = timetableJourney.rushHour
        val hasPreviousJourneyWithRushHour = previousJourney?.rushHour != null

        if (rushHour != null && !hasPreviousJourneyWithRushHour) {
            val item = RushHourHeaderItem(rushHour, rushHourBanner)
            items.add(item)
        }
    }

    // An empty timetable still shows the day header. The message below it mentions planned
    // disturbances when alternate routes exist.
    private fun addEmptyStateItems(
        items: MutableList<PurchaseTimetableAdapterItem>,
        timetable: Timetable,
    ) {
        addDayHeader(items)
        if (timetable.hasAlternateRoutes()) {
            items.add(EmptyStateItem(context.getString(R.string.purchase_timetablePlannedDisturbanceEmptyState_text)))
        } else {
            items.add(EmptyStateItem(context.getString(R.string.purchase_timetableEmptyState_text)))
        }
    }

    // The new item decides the payload by comparing itself with the old one.
    override fun getChangePayload(oldItem: PurchaseTimetableAdapterItem, newItem: PurchaseTimetableAdapterItem): Any? =
        newItem.getChangePayload(oldItem)

    // Each item names its view type as a PurchaseTimetableViewType; createNewViewHolder turns the
    // int back into that type with fromViewType.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.itemViewType.getViewType()
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): PurchaseTimetableViewHolder {
        return when (PurchaseTimetableViewType.fromViewType(viewType)) {
            PurchaseTimetableViewType.JourneysHeader -> HeaderViewHolder(parent)
            // Plain journey rows and rush-hour journey rows share one holder type.
            PurchaseTimetableViewType.Journey, PurchaseTimetableViewType.RushHourJourney -> JourneyViewHolder(parent, listener)
            PurchaseTimetableViewType.JourneySummary -> JourneySummaryViewHolder(parent, stopsRecyclerViewPool)
            // Flipping the switch sets isSummaryShown, which rebuilds the list with or without
            // summary rows.
            PurchaseTimetableViewType.JourneySummarySwitch -> JourneySummarySwitchViewHolder(parent) {
                isSummaryShown = it
            }
            PurchaseTimetableViewType.PlannedDisturbance -> PlannedDisturbanceViewHolder(parent, listener)
            PurchaseTimetableViewType.InformationBanner -> InformationBannerViewHolder(parent, listener)
            PurchaseTimetableViewType.TransitionBanner -> TransitionBannerViewHolder(parent, listener)
            PurchaseTimetableViewType.AlternateRoutes -> AlternativeRouteViewHolder(parent, listener)
            PurchaseTimetableViewType.LoyaltyMembership -> LoyaltyMembershipViewHolder(parent, listener)
            PurchaseTimetableViewType.ShowDepartedJourneys -> ShowDepartedJourneysViewHolder(parent, listener)
            PurchaseTimetableViewType.Route -> RouteViewHolder(parent)
            PurchaseTimetableViewType.EmptyState -> EmptyStateViewHolder(parent)
            PurchaseTimetableViewType.ErrorState -> ErrorStateViewHolder(parent, listener)
            PurchaseTimetableViewType.FilterEmptyState -> FilterEmptyStateViewHolder(parent, listener)
            PurchaseTimetableViewType.UnknownErrorState -> UnknownErrorStateViewHolder(parent, listener)
            PurchaseTimetableViewType.DiscountNotValidErrorState -> DiscountNotValidErrorStateViewHolder(parent)
            PurchaseTimetableViewType.RushHourHeader -> RushHourHeaderViewHolder(parent, listener)
        }
    }

    // Delegates to the holder, which decides which view receives clicks.
    override fun getClickableView(holder: PurchaseTimetableViewHolder): View? {
        return holder.getClickableView()
    }

    // Each cast relies on createNewViewHolder having built the matching holder for this item's
    // view type.
    override fun onBindViewHolder(holder: PurchaseTimetableViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is JourneysHeaderItem -> (holder as HeaderViewHolder).bind(item)
            is JourneyItem -> (holder as JourneyViewHolder).bind(item, productFlavor)
            is JourneySummaryItem -> (holder as JourneySummaryViewHolder).bind(item)
            is JourneySummarySwitchItem -> (holder as JourneySummarySwitchViewHolder).bind(item)
            is PlannedDisturbanceItem -> (holder as PlannedDisturbanceViewHolder).bind(item)
            is InformationBannerItem -> (holder as InformationBannerViewHolder).bind(item)
            is TransitionBannerItem -> (holder as TransitionBannerViewHolder).bind(item)
            is AlternativeRouteItem -> (holder as AlternativeRouteViewHolder).bind(item)
            is LoyaltyMembershipItem -> (holder as LoyaltyMembershipViewHolder).bind(item)
            is ShowDepartedJourneysItem -> (holder as ShowDepartedJourneysViewHolder).bind(item)
            is RouteItem -> (holder as RouteViewHolder).bind(item)
            is EmptyStateItem -> (holder as EmptyStateViewHolder).bind(item)
            is ErrorStateItem -> (holder as ErrorStateViewHolder).bind(item)
            is UnknownErrorStateItem -> (holder as UnknownErrorStateViewHolder).bind(item)
            is RushHourHeaderItem -> (holder as RushHourHeaderViewHolder).bind(item)
            // These object items carry no data, so there is nothing to bind.
            FilterEmptyStateItem -> {
                /* no-op */
            }
            DiscountNotValidErrorStateItem -> {
                /* no-op */
            }
        }
    }

    // Callbacks from the rows to the screen that hosts the adapter; the adapter passes it to each
    // holder that needs it.
    interface Listener {
        fun onAlternativeRouteLaidOut(anchor: View)

        fun onAlternativeRouteSelected(route: TimetableRoute, type: PlannedDisturbanceType)

        fun onChangeFilterClicked()

        fun onDisturbanceInfoClicked()

        fun onFastTrackCompartmentPriceSelected(
            journeyToken: String,
            pricingToken: String,
            columnName: String,
            journey: TimetableJourney,
        )

        fun onFastTrackPriceSelected(
            price: TimetablePrice.Available,
            journeyToken: String,
            pricingToken: String,
            columnName: String,
            journey: TimetableJourneyWithPrices,
        )

        fun onInformationBannerClicked(details: String)

        fun onItemFocusChanged(hasFocus: Boolean)

        fun onJourneyClicked(journey: TimetableJourneyWithPrices, columnName: String)

        fun onPayWithPointsChanged(payWithPoints: Boolean)

        fun onRetryClicked()

        fun onRushHourHeaderClicked(details: String)

        fun onShowDepartedJourneysClicked()

        fun onSummaryShownChanged(isSummaryShown: Boolean)
    }

    // A Generic error wraps any failure and is turned into a row by asItem; DiscountNotValid
    // always maps to its own fixed row.
    sealed class ErrorState {
        data class Generic(val error: Throwable) : ErrorState()
        object DiscountNotValid : ErrorState()
    }

    companion object {
        /**
         * Limit on the departed journeys offered in each day or night section.
         */
        private const val MAX_NUMBER_OF_DEPARTED_JOURNEYS = 3
    }
}
