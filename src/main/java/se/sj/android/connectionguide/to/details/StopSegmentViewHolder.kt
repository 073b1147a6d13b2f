/*
 * Binds one intermediate stop row of an expanded leg, showing its time and name. It sets the
 * collapse usage hint, because the adapter makes tapping such a row collapse the leg again.
 */
package se.sj.android.connectionguide.to.details

import com.melsanor.apputils.appcompat.ui.setUsageHint
import se.sj.android.R
import se.sj.android.databinding.ItemStopSegmentBinding

class StopSegmentViewHolder(
        val binding: ItemStopSegmentBinding
) : SegmentViewHolder(binding.root) {

    override fun bind(item: SegmentItem) {
        if (item !is SegmentItem.StopSegment) return
        this.item = item

        binding.time.text = item.time?.format() ?: ""
        binding.description.text = item.name

        binding.root.setUsageHint(itemView.context.getString(R.string.connections_details_collapse_hint))
    }
}
