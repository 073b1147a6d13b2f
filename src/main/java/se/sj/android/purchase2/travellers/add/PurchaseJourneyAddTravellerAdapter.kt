/*
 * Builds a RecyclerView list for choosing travellers: a new-traveller button, a stored-travellers
 * header, then one row per traveller in the given order. Assigning travellers runs rebuildItems,
 * which hands the full item list to the diffing base adapter. getItemViewType, createNewViewHolder
 * and onBindViewHolder then map each item kind to its own layout and view holder. Item clicks
 * handled here must come from the button row, while traveller rows are given the Listener
 * directly.
 */
package se.sj.android.purchase2.travellers.add

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import se.sj.android.R
import se.sj.android.extensions.exhaust
import se.sj.android.purchase2.travellers.AddableTraveller
import se.sj.android.util.onChange

class PurchaseJourneyAddTravellerAdapter(
    context: Context,
    private val listener: Listener,
) : DiffUtilComparableAdapter<PurchaseJourneyTravellersViewHolder, PurchaseJourneyTravellersAdapterItem>(context) {

    /**
     * Setting a new list runs rebuildItems through onChange.
     */
    var travellers: ImmutableList<AddableTraveller> by onChange(ImmutableList.of(), ::rebuildItems)

    init {
        // Builds items from the initial empty list, so the button and header appear before any
        // travellers are set.
        rebuildItems()

        setItemClickListener(object : RecyclerViewItemClickListener<PurchaseJourneyTravellersViewHolder> {
            override fun onItemClicked(holder: PurchaseJourneyTravellersViewHolder) {
                holder as PurchaseJourneyTravellersViewHolder
                // Only the button item is handled; a click resolved to any other item throws
                // AssertionError.
                val item = getItem(holder.adapterPosition)
                if (item !is NewTravellerButtonItem) {
                    throw AssertionError("Unknown item clicked: $item")
                }
                listener.onAddNewTraveller()
            }
        })
    }

    override fun getClickableView(holder: PurchaseJourneyTravellersViewHolder) = holder.getClickableView()

    private fun rebuildItems() {
        val adapterTravellers = travellers
            .map(::TravellerItem)
            .toMutableList<PurchaseJourneyTravellersAdapterItem>()
        // Fixed head of the list: the button at index 0 and the header at 1, so travellers [A, B]
        // become [button, header, A, B].
        adapterTravellers.add(0, NewTravellerButtonItem)
        adapterTravellers.add(1, StoredTravellerHeaderItem)
        setItems(adapterTravellers)
    }

    /**
     * Each item kind maps to one view type code, which selects the matching branch in
     * createNewViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            NewTravellerButtonItem -> ITEM_BUTTON
            StoredTravellerHeaderItem -> ITEM_HEADER
            is TravellerItem -> ITEM_TRAVELLER
        }
    }

    /**
     * Only the three codes returned by getItemViewType are expected; any other view type throws.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): PurchaseJourneyTravellersViewHolder = when (viewType) {
        ITEM_BUTTON -> {
            val view = inflater.inflate(R.layout.item_purchase2_button, parent, false)
            ButtonViewHolder(view)
        }
        ITEM_HEADER -> {
            val view = inflater.inflate(R.layout.header_purchase2, parent, false)
            HeaderViewHolder(view)
        }
        ITEM_TRAVELLER -> {
            val view = inflater.inflate(R.layout.item_purchase2_add_traveller_traveller, parent, false)
            TravellerViewHolder(view, listener)
        }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * The casts rely on createNewViewHolder having built the holder class that matches this item's
     * view type.
     */
    override fun onBindViewHolder(holder: PurchaseJourneyTravellersViewHolder, position: Int) {
        when (val item = getItem(position)) {
            NewTravellerButtonItem -> (holder as ButtonViewHolder).bindAsNewTraveller()
            StoredTravellerHeaderItem -> (holder as HeaderViewHolder).bindAsStoredTravellerHeader()
            is TravellerItem -> (holder as TravellerViewHolder).bind(item)
        }.exhaust()
    }

    /**
     * The two traveller callbacks carry the view holder and the traveller they concern.
     */
    interface Listener {
        fun onAddNewTraveller()

        fun onAddTravellerClicked(viewHolder: TravellerViewHolder, traveller: AddableTraveller)

        fun onEditTravellerClicked(viewHolder: TravellerViewHolder, traveller: AddableTraveller)
    }

    companion object {
        private const val ITEM_BUTTON = 1
        private const val ITEM_HEADER = 2
        private const val ITEM_TRAVELLER = 3
    }
}
