/*
 * Builds the rows of an address search list and sends row taps back to a FragmentListener. The
 * three list properties are delegated through onChange with rebuildItems as the callback.
 * rebuildItems picks one of three layouts, tells the listener whether to show its empty state,
 * then passes the combined list to setItems. getItemViewType maps each item class to a view type
 * that createNewViewHolder inflates, and only address rows are bound with data.
 */
package se.sj.android.connectionguide.to.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.databinding.ItemLocalTrafficBinding
import se.sj.android.databinding.ItemPickStationHeaderBinding
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.onChange

internal class SearchAddressAdapter(
    context: Context,
    val listener: FragmentListener,
) : DiffUtilComparableAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context) {

    init {
        setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                // Taps on the header or attribution rows match neither branch and are ignored.
                val item = getItem(holder.adapterPosition)
                if (item is SearchAddressItem) {
                    listener.onAddressClicked(item)
                } else if (item is CurrentPosition) {
                    listener.onCurrentPositionClicked()
                }
            }
        })
    }

    var searchItems: List<DiffUtilItem> by onChange(emptyList(), ::rebuildItems)
    var recentSearchItems: List<DiffUtilItem> by onChange(emptyList(), ::rebuildItems)
    var showRecentSearches: Boolean by onChange(false, ::rebuildItems)

    fun rebuildItems() {
        val combinedItems = mutableListOf<DiffUtilItem>()
        // With recents shown and two recent items r1 and r2, the list becomes [CurrentPosition,
        // RecentSearchesHeader, r1, r2]. If showRecentSearches is true but the recent list is
        // empty, the search results are checked instead.
        if (showRecentSearches && recentSearchItems.isNotEmpty()) {
            combinedItems.add(CurrentPosition)
            combinedItems.add(RecentSearchesHeader)
            combinedItems += recentSearchItems
            listener.hideEmptyState()
        } else if (searchItems.isEmpty()) {
            combinedItems.add(CurrentPosition)
            listener.showEmptyState()
        } else {
            combinedItems += searchItems
            // The attribution row follows search results only, never recents.
            combinedItems.add(AttributionItem)
            listener.hideEmptyState()
        }

        // The listener is told about the empty state before setItems receives the new list.
        setItems(combinedItems)
    }

    interface FragmentListener {
        fun onCurrentPositionClicked()

        fun onAddressClicked(addressItem: SearchAddressItem)

        fun showEmptyState()

        fun hideEmptyState()
    }

    /**
     * Each object that rebuildItems can add must have a case here, so any other DiffUtilItem
     * passed in through searchItems or recentSearchItems throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SearchAddressItem -> ITEM_ADDRESS_ITEM
        is RecentSearchesHeader -> ITEM_HEADER
        is CurrentPosition -> ITEM_CURRENT_POSITION
        is AttributionItem -> ITEM_ATTRIBUTION
        else -> throw IllegalArgumentException("Unknown item type at position $position")
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_ADDRESS_ITEM -> SearchAddressViewHolder(
                ItemLocalTrafficBinding.inflate(inflater, parent, false),
            )
            // The header view is inflated without the parent, unlike the other rows.
            ITEM_HEADER -> HeaderViewHolder(inflater)
            ITEM_CURRENT_POSITION -> ViewHolder(inflater.inflate(R.layout.item_current_position, parent, false))
            ITEM_ATTRIBUTION -> ViewHolder(inflater.inflate(R.layout.item_places_attribution, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Header, current-position and attribution rows are static layouts and need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is SearchAddressItem) {
            (holder as SearchAddressViewHolder).bind(item)
        }
    }

    class HeaderViewHolder(binding: ItemPickStationHeaderBinding) : ViewHolder(binding.root) {
        constructor(inflater: LayoutInflater) : this(ItemPickStationHeaderBinding.inflate(inflater))

        init {
            binding.title.text = binding.title.context.getString(R.string.connections_search_recents_header)
        }
    }

    /**
     * Identity comparison makes each singleton marker row count as one stable item across
     * rebuilds.
     */
    object AttributionItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other === this
    }

    object CurrentPosition : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other === this
    }

    object RecentSearchesHeader : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other === this
    }

    companion object {
        /**
         * These values only need to differ from each other, since getItemViewType and
         * createNewViewHolder both read them.
         */
        private const val ITEM_ADDRESS_ITEM = 1
        private const val ITEM_HEADER = 2
        private const val ITEM_CURRENT_POSITION = 3
        private const val ITEM_ATTRIBUTION = 4
    }
}
