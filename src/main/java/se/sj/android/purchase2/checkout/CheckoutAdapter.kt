/*
 * Shows the checkout screen as a list adapter built from three inputs: the booking deadline state,
 * the travellers and the phone toggle. Changing any of these runs rebuildItems, which makes a
 * fresh row list and passes it to setItems. Each row class maps to one view-type constant, one
 * layout and one view holder. getItemViewType, createNewViewHolder and onBindViewHolder must stay
 * in step with each other. The traveller editor and phone holders send edits back through
 * Listener.
 */
package se.sj.android.purchase2.checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter

import se.sj.android.R
import se.sj.android.api.objects.Name
import se.sj.android.extensions.exhaust
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.util.Flavor
import se.sj.android.util.onChange

class CheckoutAdapter(
    context: Context,
    private val listener: Listener,
) : DiffUtilComparableAdapter<CheckoutViewHolder, CheckoutItem>(context) {
    /**
     * Handed to onChange together with rebuildItems; while the state is None, no deadline card row
     * is produced.
     */
    var bookingDeadlineItem: BookingDeadlineState by onChange(BookingDeadlineState.None, ::rebuildItems)
    /**
     * The setter rebuilds the rows on every assignment, even when the same list is assigned again.
     */
    var travellers: ImmutableList<PurchaseJourneyTraveller> = ImmutableList.of()
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Only used for the MVK flavor
     */
    var phone: String? = null

    /**
     * Only used for the MVK flavor
     */
    var showPhone = false
        set(value) {
            field = value
            // Assigning phone on its own does not rebuild, so a new phone value only shows after
            // this or another rebuild.
            rebuildItems()
        }

    /**
     * Fills the list from the default values, so the travellers header is present before any
     * property is set.
     */
    init {
        rebuildItems()
    }

    /**
     * Each item decides its own payload; the base CheckoutItem returns null.
     */
    override fun getChangePayload(oldItem: CheckoutItem, newItem: CheckoutItem): Any? =
        newItem.getChangePayload(oldItem)

    override fun getClickableView(holder: CheckoutViewHolder): View? = holder.clickableView

    /**
     * Row order is an optional deadline card, then the travellers header, then one row per
     * traveller, then the contact header outside MVK. For example, two travellers outside MVK with
     * state None give four rows.
     */
    private fun rebuildItems() {
        val newItems = mutableListOf<CheckoutItem>()

        if (bookingDeadlineItem != BookingDeadlineState.None) {
            newItems += BookingDeadlineInfoItem(bookingDeadlineItem)
        }

        newItems += TravellersHeaderItem()

        travellers.forEachIndexed { index, traveller ->
            newItems += if (Flavor.isMvk && showPhone) {
                // The traveller's own number wins, then the adapter-wide phone, then an empty
                // string. For example, null and "0701" give "0701".
                val travellerPhone = traveller.parameter.mobilePhoneNumber ?: phone ?: ""
                TravellerPhoneItem(index, travellerPhone, traveller)
            } else if (traveller.name.isComplete) {
                TravellerViewerItem(index, traveller)
            } else {
                TravellerEditorItem(index, traveller)
            }
        }

        if (!Flavor.isMvk) {
            newItems += ContactInfoHeaderItem()
        }

        setItems(newItems)
    }

    /**
     * Copies saved edits into matching editor rows in place, without calling setItems. Ids with no
     * matching editor row are ignored.
     */
    fun restoreEditedTravellerState(editedState: Map<String, EditedTraveller>) {
        val stateItems = items.filterIsInstance<TravellerEditorItem>()
        editedState.forEach { (travellerId, stateValue) ->
            stateItems
                .find { it.traveller.id == travellerId }
                ?.apply {
                    editedName = stateValue.name
                    save = stateValue.save
                }
        }
    }

    /**
     * The when is exhaustive over the sealed CheckoutItem, so adding a row class forces a new
     * branch here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TravellersHeaderItem -> ITEM_TRAVELLERS_HEADER
        is TravellerViewerItem -> ITEM_TRAVELLER_VIEW
        is TravellerEditorItem -> ITEM_TRAVELLER_EDIT
        is ContactInfoHeaderItem -> ITEM_CONTACT_INFO_HEADER
        is TravellerPhoneItem -> ITEM_TRAVELLER_PHONE
        is BookingDeadlineInfoItem -> ITEM_BOOKING_DEADLINE_INFO_CARD
    }

    /**
     * Both header rows inflate the same layout but keep separate view types and holders.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): CheckoutViewHolder = when (viewType) {
        ITEM_TRAVELLERS_HEADER -> TravellersHeaderViewHolder(inflater.inflate(R.layout.header_purchase2, parent, false))
        ITEM_TRAVELLER_VIEW -> TravellerViewerViewHolder(inflater.inflate(R.layout.item_purchase2_root_traveller, parent, false))
        ITEM_TRAVELLER_EDIT -> TravellerEditorViewHolder(
            inflater.inflate(R.layout.item_purchase2_checkout_edit_traveller, parent, false),
            listener,
        )
        ITEM_CONTACT_INFO_HEADER -> ContactInfoHeaderViewHolder(inflater.inflate(R.layout.header_purchase2, parent, false))
        ITEM_TRAVELLER_PHONE -> TravellerPhoneViewHolder(
            inflater.inflate(R.layout.item_purchase2_checkout_edit_traveller_mvk, parent, false),
            listener,
        )
        ITEM_BOOKING_DEADLINE_INFO_CARD -> BookingDeadlineInfoCardViewHolder(
            inflater.inflate(R.layout.item_purchase2_booking_deadline_info_card, parent, false),
        )
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * The casts depend on createNewViewHolder pairing each view type with the matching holder
     * class.
     */
    override fun onBindViewHolder(holder: CheckoutViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TravellersHeaderItem -> (holder as TravellersHeaderViewHolder).bind()
            is TravellerViewerItem -> (holder as TravellerViewerViewHolder).bind(item)
            is TravellerEditorItem -> (holder as TravellerEditorViewHolder).bind(item)
            is ContactInfoHeaderItem -> (holder as ContactInfoHeaderViewHolder).bind()
            is TravellerPhoneItem -> (holder as TravellerPhoneViewHolder).bind(item)
            is BookingDeadlineInfoItem -> (holder as BookingDeadlineInfoCardViewHolder).bind(item)
        }.exhaust()
    }

    /**
     * Rebinds the deadline card once for each BookingDeadlineState payload, then lets the base
     * class handle all payloads.
     */
    override fun handlePayloads(holder: CheckoutViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)

        if (holder is BookingDeadlineInfoCardViewHolder && item is BookingDeadlineInfoItem) {
            payloads.filterIsInstance<BookingDeadlineState>().forEach { state ->
                holder.bind(BookingDeadlineInfoItem(state))
            }
        }

        super.handlePayloads(holder, position, payloads)
    }

    /**
     * Only read-only traveller rows are matched, and the result is -1 if there is no match.
     */
    fun findPositionForTravellerId(travellerId: String) = items.indexOfFirst { item ->
        (item as? TravellerViewerItem)?.traveller?.id == travellerId
    }

    interface Listener {
        fun onTravellerNameEdited(travellerId: String, newName: Name, save: Boolean)
        fun onTravellerPhoneEdited(travellerId: String, newPhone: String)
    }

    companion object {
        /**
         * These are separate view-type ids, and each must stay unique.
         */
        private const val ITEM_TRAVELLERS_HEADER = 1
        private const val ITEM_TRAVELLER_VIEW = 2
        private const val ITEM_TRAVELLER_EDIT = 3
        private const val ITEM_CONTACT_INFO_HEADER = 4
        private const val ITEM_TRAVELLER_PHONE = 5
        private const val ITEM_BOOKING_DEADLINE_INFO_CARD = 6
    }
}
