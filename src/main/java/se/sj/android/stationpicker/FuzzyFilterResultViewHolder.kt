/*
 * A row for a station that only approximately matched the filter. It uses the same layout and the
 * same favourite and applicability handling as the exact-match row, but shows the name without
 * highlighting, because a fuzzy result carries no match ranges.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationBinding
import se.sj.android.util.PresentationUtils

internal class FuzzyFilterResultViewHolder(
    parent: ViewGroup
) : PickStationViewHolder(
    itemView = parent.inflate(R.layout.item_pick_station)
) {

    private val binding: ItemPickStationBinding = ItemPickStationBinding.bind(itemView)

    fun bind(item: FuzzyFilterResultItem) {
        val binding = binding
        binding.station.run {
            text = item.station.name()
            contentDescription = item.station.name()
            val drawable = if (item.isFavourite) {
                // The 0.25 alpha fades only favourite stations that are not applicable. Both
                // branches set alpha on every bind, so no value carries over from an earlier bind
                // of this holder.
                alpha = if (item.isApplicable) 1f else 0.25f
                ContextCompat.getDrawable(context, R.drawable.ic_star_checked)
            } else {
                alpha = 1f
                null
            }
            compoundDrawableStart = drawable
            isEnabled = item.isApplicable
        }
        binding.distance.run {
            text = PresentationUtils.formatDistanceTo(context, item.station)
            isEnabled = item.isApplicable
        }
    }
}
