/*
 * Binds a station row in the travel details list. It fills in the time and name and shows a
 * description when there is one. It also paints the transport color strip and loads the icon from
 * the item's drawable resource id.
 */
package se.sj.android.connectionguide.to.details

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import se.sj.android.databinding.ItemStationSegmentBinding

class StationSegmentViewHolder(
        val binding: ItemStationSegmentBinding
) : SegmentViewHolder(binding.root) {

    override fun bind(item: SegmentItem) {
        // Items of any other segment type are ignored, so the holder's views and stored item stay
        // as they were.
        if (item !is SegmentItem.StationSegment) return
        this.item = item

        binding.time.text = item.time?.format() ?: ""
        binding.name.text = item.name
        // The description view is hidden rather than left empty, so it takes no space.
        if (item.description != null) {
            binding.description.text = item.description
            binding.description.visibility = View.VISIBLE
        } else {
            binding.description.visibility = View.GONE
        }
        // Color and icon are cleared when null, so a recycled holder does not keep the previous
        // item's color or icon.
        binding.transportColor.setBackgroundColor(item.color ?: Color.TRANSPARENT)
        binding.transportIconImage.setImageDrawable(item.icon?.let {
            ContextCompat.getDrawable(itemView.context, it)
        })
    }
}
