/*
 * The row shown when a search finds nothing. It inflates the search empty-state layout and fills
 * the text from a format string that takes the item's filter.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationSearchEmptyStateBinding

class SearchEmptyStateViewHolder(parent: ViewGroup) :
    PickStationViewHolder(parent.inflate(R.layout.item_pick_station_search_empty_state)) {

    /**
     * The binding is created once per holder, so bind only updates the text when the row is
     * reused.
     */
    private val binding = ItemPickStationSearchEmptyStateBinding.bind(itemView)

    fun bind(item: SearchEmptyStateItem) {
        val emptyStateText = binding.emptyStateText
        emptyStateText.text = emptyStateText.context.getString(R.string.general_searchStationsEmptyState_text, item.filter)
    }
}
