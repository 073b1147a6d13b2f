/*
 * Builds the flat row list for the root purchase-journey screen and binds each row to its view
 * holder. The list can hold a transition banner, a use-current-location row, the station picker, a
 * travellers header, one row per traveller, an add-traveller button, a company-contract row and a
 * promotion-code row. Most public properties pass rebuildItems to the onChange delegate, and
 * rebuildItems builds a fresh list in a fixed order and gives it to setItems of
 * DiffUtilComparableAdapter. Row clicks go through one item click listener and are forwarded to
 * Listener. Change payloads let a station swap or a claim reload update a holder without a full
 * bind.
 */
package se.sj.android.purchase2.root

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.Station
import se.sj.android.extensions.exhaust
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.transition.utils.TransitionInformationBanner
import se.sj.android.ui.SpinnerItem
import se.sj.android.ui.showDropDown
import se.sj.android.util.Flavor
import se.sj.android.util.onChange

/**
 * The Context is passed to the base adapter, and the inflater and context used below come from
 * there. Listener receives every user action, and parameter is read only for the
 * use-current-location row.
 */
class PurchaseJourneyRootAdapter(
    context: Context,
    private val listener: Listener,
    private val parameter: PurchaseJourneyParameter,
) : DiffUtilComparableAdapter<PurchaseJourneyRootViewHolder, PurchaseJourneyRootItem>(context) {

    /**
     * Callbacks for user actions. Row clicks call some of them here; other holders receive the
     * listener in their constructors and call the rest.
     */
    interface Listener {
        fun pickPromotionCode()
        fun pickFromStation(selectedToStationId: String?)
        fun pickToStation(selectedFromStationId: String?)
        fun swapStations()
        fun onTravellerSelected(
            viewHolder: TravellerViewHolder,
            traveller: PurchaseJourneyTraveller,
        )

        fun showChildInLapInfo()
        fun onClaimSelected(
            traveller: PurchaseJourneyTraveller,
            option: TravellerClaim,
        )

        fun onClaimDeselected(traveller: PurchaseJourneyTraveller, option: TravellerClaim)
        fun onAddTraveller()
        fun onCompanyContractSelected(companyContractKey: String?)
        fun onTransitionInformationClicked(transitionInformationBanner: TransitionInformationBanner)
        fun useCurrentLocation()
    }

    /**
     * The click listener is registered here, but it only runs later, so it can use properties that
     * are initialised further down.
     */
    init {
        setItemClickListener(object : RecyclerViewItemClickListener<PurchaseJourneyRootViewHolder> {
            override fun onItemClicked(holder: PurchaseJourneyRootViewHolder) {
                // Only the row types named below can be clicked. Any other row that reaches this
                // listener throws AssertionError, so station, header and traveller holders must
                // not expose a clickable view to this listener.
                when (val item = getItem(holder.adapterPosition)) {
                    is UseCurrentLocationItem -> listener.useCurrentLocation()
                    is PromotionCodeItem -> listener.pickPromotionCode()
                    is AddTravellerItem,
                    AddTravellerItemTertiary,
                    -> listener.onAddTraveller()
                    is CompanyContractItem -> pickCompanyContract(holder.itemView)
                    is TransitionInformationItem -> listener.onTransitionInformationClicked(item.transitionInformationBanner)
                    else -> throw AssertionError("Unknown item $item")
                }
            }
        })
    }

    /**
     * The setter numbers each traveller by position, so [a, b] becomes TravellerItem(0, a) and
     * TravellerItem(1, b). That assignment goes through the delegated travellerItems, which
     * triggers the rebuild.
     */
    var travellers: ImmutableList<PurchaseJourneyTraveller> = ImmutableList.of()
        set(value) {
            field = value
            travellerItems = value.mapIndexed { index, traveller -> TravellerItem(index, traveller) }
        }

    private var travellerItems: List<TravellerItem> by onChange(
        emptyList(),
        { rebuildItems() },
    )

    /**
     * Starts with no from or to station. It is only replaced through the setStations overloads.
     */
    private var stations: StationPickerItem by onChange(
        StationPickerItem(null, null),
        { rebuildItems() },
    )

    var promotionCode: String? by onChange(
        null,
        { rebuildItems() },
    )

    /**
     * These two fields have no delegate. Change them only through onCompanyContractsChanged, which
     * rebuilds the list once after both are set.
     */
    private var companyContracts: ImmutableList<QualifiedCompanyContract> = ImmutableList.of()
    private var selectedCompanyContract: QualifiedCompanyContract? = null

    var canAddTraveller: Boolean by onChange(
        true,
        { rebuildItems() },
    )

    var viewState: ViewState by onChange(
        ViewState.StartView,
        { rebuildItems() },
    )

    var shouldOfferUseCurrentLocation: Boolean by onChange(
        false,
        { rebuildItems() },
    )

    /**
     * The loading flag lives inside StationPickerItem. Setting it re-creates the picker item with
     * the same stations so that the new flag reaches the row.
     */
    var isLoadingLocation = false
        set(value) {
            field = value
            setStations(stations.fromStation, stations.toStation)
        }

    var transitionInformation: TransitionInformationBanner by onChange(
        TransitionInformationBanner.empty,
        { rebuildItems() },
    )

    /**
     * Runs after every property above is initialised, so the first list is built from the default
     * values. With those defaults it holds the station picker, a header with count 0,
     * AddTravellerItem and, outside the Mvk flavor, the promotion-code row.
     */
    init {
        rebuildItems()
    }

    fun onCompanyContractsChanged(available: ImmutableList<QualifiedCompanyContract>, selected: QualifiedCompanyContract?) {
        this.companyContracts = available
        this.selectedCompanyContract = selected
        rebuildItems()
    }

    override fun getClickableView(holder: PurchaseJourneyRootViewHolder): View? {
        return holder.clickableView
    }

    /**
     * The new item compares itself with the old one. Whatever it returns arrives in handlePayloads
     * as a partial-update payload.
     */
    override fun getChangePayload(oldItem: PurchaseJourneyRootItem, newItem: PurchaseJourneyRootItem): Any? {
        return newItem.getChangePayload(oldItem)
    }

    /**
     * The order of the rows is fixed here, and positions returned by the find methods depend on
     * it. For example, with location offered, two travellers, StartView, no contracts and the
     * non-Mvk flavor, the list is: use location, station picker, header(2), traveller 0, traveller
     * 1, add traveller, promotion code.
     */
    internal fun rebuildItems() {
        val newItems = mutableListOf<PurchaseJourneyRootItem>()

        if (!TransitionInformationBanner.isEmpty(transitionInformation)) {
            newItems += TransitionInformationItem(transitionInformation)
        }

        if (shouldOfferUseCurrentLocation) {
            newItems += UseCurrentLocationItem(parameter.determineShouldSwapStations)
        }

        newItems += stations
        newItems += TravellersHeaderItem(travellerItems.size)
        newItems += travellerItems
        if (canAddTraveller) {
            // When canAddTraveller is true, the view state picks the button style. Any state other
            // than these two shows no add button at all.
            when (viewState) {
                ViewState.StartView -> newItems += AddTravellerItem
                ViewState.SelectedJourneyView -> newItems += AddTravellerItemTertiary
                else -> Unit
            }
        }
        // The company-contract row appears only when at least one contract is available. It shows
        // the selected contract, which may be null.
        if (companyContracts.isNotEmpty()) newItems += CompanyContractItem(selectedCompanyContract)
        if (!Flavor.isMvk) newItems += PromotionCodeItem(promotionCode)

        setItems(newItems)
    }

    /**
     * This when has no else branch, so it compiles only because it covers every subtype of the
     * item type. A new item type must get a view type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UseCurrentLocationItem -> ITEM_USE_CURRENT_LOCATION
            is StationPickerItem -> ITEM_STATION_PICKER
            is TravellersHeaderItem -> ITEM_TRAVELLERS_HEADER
            is TravellerItem -> ITEM_TRAVELLER
            is AddTravellerItem -> ITEM_BUTTON
            is AddTravellerItemTertiary -> ITEM_BUTTON_TERTIARY
            is PromotionCodeItem -> ITEM_PROMOTION_CODE
            is CompanyContractItem -> ITEM_COMPANY_CONTRACT
            is TransitionInformationItem -> ITEM_TRANSITION_INFORMATION
        }
    }

    /**
     * Three view types share ButtonViewHolder and differ only by layout. An unknown view type
     * throws IllegalArgumentException.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): PurchaseJourneyRootViewHolder {
        return when (viewType) {
            ITEM_USE_CURRENT_LOCATION -> UseCurrentLocationViewHolder(inflater)
            ITEM_STATION_PICKER -> {
                val view = inflater.inflate(R.layout.item_purchase2_station_picker, parent, false)
                StationPickerViewHolder(view, listener)
            }
            ITEM_TRAVELLERS_HEADER -> {
                val view = inflater.inflate(R.layout.header_purchase2, parent, false)
                HeaderViewHolder(view)
            }
            ITEM_TRAVELLER -> TravellerViewHolder(inflater, parent, listener)
            ITEM_BUTTON -> {
                val view = inflater.inflate(R.layout.item_purchase2_button, parent, false)
                ButtonViewHolder(view)
            }
            ITEM_BUTTON_TERTIARY -> {
                val view = inflater.inflate(R.layout.item_purchase2_buttonbar, parent, false)
                ButtonViewHolder(view)
            }
            ITEM_PROMOTION_CODE -> {
                val view = inflater.inflate(R.layout.item_purchase2_promotion_code, parent, false)
                ButtonViewHolder(view)
            }
            ITEM_COMPANY_CONTRACT -> {
                val view = inflater.inflate(R.layout.item_purchase2_company_contract, parent, false)
                CompanyContractViewHolder(view)
            }
            ITEM_TRANSITION_INFORMATION -> {
                TransitionInformationViewHolder(inflater)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * exhaust() is called on the result, which makes the when an expression. The compiler then
     * requires every item type to be handled.
     */
    override fun onBindViewHolder(holder: PurchaseJourneyRootViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is UseCurrentLocationItem -> (holder as UseCurrentLocationViewHolder).bind(item)
            is StationPickerItem -> (holder as StationPickerViewHolder).bind(item)
            is TravellersHeaderItem -> (holder as HeaderViewHolder).bind(item)
            is TravellerItem -> (holder as TravellerViewHolder).bind(item, false)
            AddTravellerItem, AddTravellerItemTertiary -> (holder as ButtonViewHolder).bindAsAddTraveller()
            is PromotionCodeItem -> (holder as ButtonViewHolder).bind(item)
            is CompanyContractItem -> (holder as CompanyContractViewHolder).bind(item)
            is TransitionInformationItem -> (holder as TransitionInformationViewHolder).bind(item)
        }.exhaust()
    }

    /**
     * The base handling runs first. After it, these checks apply extra partial updates for the two
     * payload constants.
     */
    override fun handlePayloads(holder: PurchaseJourneyRootViewHolder, position: Int, payloads: List<Any>) {
        super.handlePayloads(holder, position, payloads)
        val item = getItem(position)

        // This branch tests the holder type rather than the item type. swap() updates the existing
        // picker view in place instead of rebinding it.
        if (holder is StationPickerViewHolder && payloads.contains(PAYLOAD_SWAP_STATIONS)) {
            holder.swap()
        }

        if (item is TravellerItem && payloads.contains(PAYLOAD_RELOAD_CLAIMS)) {
            (holder as TravellerViewHolder).bind(item, true)
        }
    }

    /**
     * Shows a drop-down anchored on the clicked row. The first entry means no contract and the
     * contract entries follow it; the chosen key, possibly null, goes to the listener.
     */
    private fun pickCompanyContract(anchorView: View) {
        // Drop-down entry; a null key means no company contract
        class Item(val key: String?, override val name: String) : SpinnerItem()

        val options = companyContracts.asSequence().map { Item(it.key, it.companyName) }
        val noneOption = Item(null, context.getString(R.string.purchase_noCompanyContractSelected_label))

        anchorView.showDropDown(
            (sequenceOf(noneOption) + options).toList(),
        ) {
            // The key is looked up again in the current contracts to get a name for analytics. For
            // the none option the name is null.
            val companyName = it.key?.let { companyKey ->
                companyContracts.first { company -> companyKey == company.key }
            }?.companyName

            SJApplication.getAnalytics(context).logLegacyEvent(
                "buy trip: search trip",
                "select company agreement",
                companyName,
            )

            listener.onCompanyContractSelected(it.key)
        }
    }

    /**
     * A non-null station attendant location replaces fromStation as the origin. toStation is used
     * as given.
     */
    fun setStations(stationAttendantLocation: RequiredBasicObject?, fromStation: Station?, toStation: Station?) {
        setStations(stationAttendantLocation ?: fromStation?.asBasicObject(), toStation?.asBasicObject())
    }

    fun setStations(fromStation: Station?, toStation: Station?) {
        stations = StationPickerItem(
            fromStation?.asBasicObject(),
            toStation?.asBasicObject(),
            isLoadingLocation,
        )
    }

    private fun setStations(fromStation: RequiredBasicObject?, toStation: RequiredBasicObject?) {
        stations = StationPickerItem(
            fromStation,
            toStation,
            isLoadingLocation,
        )
    }

    /**
     * Returns the index in the current items, or -1 when no traveller row has that id.
     */
    fun findPositionForTravellerId(travellerId: String) =
        items.indexOfFirst { (it as? TravellerItem)?.traveller?.id == travellerId }

    /**
     * Unlike findPositionForTravellerId, a missing picker is reported as null rather than -1.
     */
    fun findPositionForStationPicker(): Int? {
        return items.indexOfFirst { it is StationPickerItem }.takeUnless { it == -1 }
    }

    companion object {
        /**
         * Payload values are matched with equals through payloads.contains in handlePayloads.
         */
        const val PAYLOAD_SWAP_STATIONS = "PAYLOAD_SWAP_STATIONS"
        const val PAYLOAD_RELOAD_CLAIMS = "PAYLOAD_RELOAD_TRAVELLER"

        /**
         * View type ids only need to be distinct. getItemViewType and createNewViewHolder must use
         * the same one for each item type.
         */
        private const val ITEM_USE_CURRENT_LOCATION = 1
        private const val ITEM_STATION_PICKER = 2
        private const val ITEM_TRAVELLERS_HEADER = 3
        private const val ITEM_TRAVELLER = 4
        private const val ITEM_BUTTON = 5
        private const val ITEM_BUTTON_TERTIARY = 6
        private const val ITEM_PROMOTION_CODE = 7
        private const val ITEM_COMPANY_CONTRACT = 8
        private const val ITEM_TRANSITION_INFORMATION = 9
    }
}
