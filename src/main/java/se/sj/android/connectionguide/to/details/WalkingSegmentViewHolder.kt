package se.sj.android.connectionguide.to.details

import se.sj.android.R
import se.sj.android.databinding.ItemWalkSegmentBinding

class WalkingSegmentViewHolder(val binding: ItemWalkSegmentBinding) : SegmentViewHolder(binding.root) {

  /**
   * Items that are not walk segments are ignored, leaving the holder's previous content in place.
   */
  override fun bind(item: SegmentItem) {
    (item as? SegmentItem.WalkSegment)?.let {
      this.item = it

      binding.description.text = itemView.context.getString(R.string.connections_details_walk_label, it.distance)
      // With no duration the text view is cleared, so a recycled row does not keep a previous
      // value.
      binding.duration.text = it.duration
        ?.let { itemView.context.getString(R.string.connections_details_duration, it) }
    }
  }
}
