package se.sj.android.stationpicker

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationBinding
import se.sj.android.util.PresentationUtils

internal class StationViewHolder(parent: ViewGroup) : PickStationViewHolder(parent.inflate(R.layout.item_pick_station)) {
    private val binding = ItemPickStationBinding.bind(itemView)

    fun bind(item: StationItem) {
        binding.station.apply {
            text = item.station.name()
            contentDescription = item.station.name()

            // Draw star icon?
            var favoriteDrawable: Drawable? = null
            alpha = 1.0f
            if (item.isFavourite) {
                favoriteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_checked)
                // Only favourites are dimmed; alpha is reset above so a recycled view that was a
                // dimmed favourite does not keep its alpha when rebound as a non-favourite.
                alpha = if (item.isApplicable) 1.0f else 0.25f
            }
            // Passing null clears a star left over from a previously bound item.
            compoundDrawableStart = favoriteDrawable

            // Enable/disable the station label
            isEnabled = item.isApplicable
        }

        // Distance label
        binding.distance.apply {
            // Both the station location and the user location may be null.
            text = PresentationUtils.formatDistanceBetween(item.station.location(), item.userLocation)
            isEnabled = item.isApplicable
        }
    }
}
