/*
 * A row for a station that matched the filter: it shows the name with the matched ranges in bold,
 * a star for favourites and the distance to the station. Stations that are not applicable are
 * disabled.
 */
package se.sj.android.stationpicker

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationBinding
import se.sj.android.util.PresentationUtils

internal class FilterResultViewHolder(
    parent: ViewGroup
) : PickStationViewHolder(
    itemView = parent.inflate(R.layout.item_pick_station)
) {

    private val binding: ItemPickStationBinding = ItemPickStationBinding.bind(itemView)

    fun bind(item: FilterResultItem) {
        val binding = binding
        binding.station.run {
            setText(item.result.highlights.createHighlightedString(Typeface.BOLD))
            // Accessibility reads the plain name instead of the spanned text.
            contentDescription = item.station.name()
            val drawable = if (item.isFavourite) {
                // Only favourites are faded when not applicable. Non-favourite rows keep full
                // alpha and rely on isEnabled alone.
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
