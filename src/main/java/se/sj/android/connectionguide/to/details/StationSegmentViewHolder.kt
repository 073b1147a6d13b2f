package se.sj.android.connectionguide.to.details

import android.view.View
import androidx.core.content.ContextCompat
import se.sj.android.databinding.ItemStationSegmentBinding

class StationSegmentViewHolder(
        val binding: ItemStationSegmentBinding
) : SegmentViewHolder(binding.root) {

    override fun bind(item: SegmentItem) {
        // Any other item type is ignored, so a mismatched holder keeps its old content.
        if (item !is SegmentItem.StationSegment) return
        this.item = item

        binding.time.text = item.time?.format() ?: ""
        binding.name.text = item.name
        // Description is hidden rather than blanked when null, so the row does not keep an empty
        // line.
        if (item.description != null) {
            binding.description.text = item.description
            binding.description.visibility = View.VISIBLE
        } else {
            binding.description.visibility = View.GONE
        }
        // Color and icon are only set when present, so a recycled holder keeps the previous item's
        // color or icon when these are null.
        item.color?.let {
            binding.transportColor.setBackgroundColor(it)
        }
        item.icon?.let {
            binding.transportIconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, it))
        }
    }
}
