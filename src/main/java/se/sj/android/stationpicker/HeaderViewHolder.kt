/*
 * A section header row: it inflates the header layout and, on each bind, puts the header item's
 * text into the title view.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationHeaderBinding
import se.sj.android.ui.SectionedAdapterState

internal class HeaderViewHolder(
    parent: ViewGroup
) : PickStationViewHolder(
    itemView = parent.inflate(R.layout.item_pick_station_header)
) {

    private val binding: ItemPickStationHeaderBinding = ItemPickStationHeaderBinding.bind(itemView)

    /**
     * The binding is created once in the constructor, so bind only updates the text.
     */
    fun bind(item: SectionedAdapterState.HeaderItem) {
        val binding = binding
        binding.title.run {
            setText(item.headerText)
        }
    }
}
