/*
 * A row shown when there are no favourites. It binds its layout once in the constructor, and each
 * bind only sets the empty-state text from the item's message.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationFavouritesEmptyStateBinding

internal class FavouritesEmptyStateViewHolder(
    parent: ViewGroup
) : PickStationViewHolder(
    parent.inflate(R.layout.item_pick_station_favourites_empty_state)
) {

    private val binding: ItemPickStationFavouritesEmptyStateBinding = ItemPickStationFavouritesEmptyStateBinding.bind(itemView)

    fun bind(item: FavouritesEmptyStateItem) {
        binding.emptyStateText.setText(item.message)
    }
}
