package se.sj.android.connectionguide.to.details

import com.melsanor.apputils.appcompat.ui.setUsageHint
import se.sj.android.R
import se.sj.android.databinding.ItemStopsSegmentBinding

class StopsSegmentViewHolder(
        val binding: ItemStopsSegmentBinding
) : SegmentViewHolder(binding.root) {

    override fun bind(item: SegmentItem) {
        if (item !is SegmentItem.StopsSegment) return
        this.item = item

        val context = itemView.context
        // Count is passed twice: once to pick the plural form, once as the format argument.
        binding.description.text = context.resources.getQuantityString(R.plurals.connections_details_stations_label, item.nrStops, item.nrStops)

        // With no duration the text is cleared, so a recycled holder does not keep an older
        // duration text.
        binding.duration.text = item.duration?.let { context.getString(R.string.connections_details_duration, it) }

        binding.root.setUsageHint(context.getString(R.string.connections_details_expand_hint))
    }
}
