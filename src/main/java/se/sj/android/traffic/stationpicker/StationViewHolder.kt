/*
 * Binds station, train, filter-result and fuzzy-result rows into the same name and distance views.
 * Every bind sets the start drawable and the distance visibility, so a recycled view does not keep
 * them from its last item. The favourite star is built once per holder and reused.
 */
package se.sj.android.traffic.stationpicker

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.appcompat.ui.tint
import se.sj.android.R
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import kotlin.LazyThreadSafetyMode

internal class StationViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {
    private val stationName: TextView = itemView.findViewById(R.id.name)!!
    private val distance: TextView = itemView.findViewById(R.id.distance)!!

    /**
     * Built on the first favourite row and shared by later binds of this holder. The lazy has no
     * locking, so it must not be first read from two threads at once.
     */
    private val favouriteIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(stationName.context, R.drawable.ic_star_16dp)!!.tint(stationName.context.colorOnSurface)
    }

    fun bind(item: TrafficStationItem) {
        stationName.text = item.name

        stationName.compoundDrawableStart = if (item.isFavourite) favouriteIcon else null

        // Rows for stations without traffic info get the disabled look. The other binds set it
        // back to true, because a recycled view may still be disabled.
        stationName.isEnabled = item.hasTrafficInfo

        // When there is no distance, the view is hidden and its text is set to null, clearing any
        // value left from an earlier row.
        distance.isVisible = item.distance != null
        distance.text = item.distance?.let(PresentationUtils::formatDistance)
    }

    fun bind(item: TrafficTrainItem) {
        val context = itemView.context

        stationName.text = context.getString(R.string.general_trainWithNumber_label, item.trainNumber)

        stationName.compoundDrawableStart = if (item.isFavourite) favouriteIcon else null

        stationName.isEnabled = true

        distance.isVisible = false
    }

    fun bind(item: TrafficStationFilterResultItem) {
        stationName.text = item.name

        stationName.compoundDrawableStart = if (item.isFavourite) favouriteIcon else null

        stationName.isEnabled = true

        distance.isVisible = false
    }

    fun bind(item: TrafficStationFilterFuzzyResultItem) {
        stationName.text = item.name

        stationName.compoundDrawableStart = if (item.isFavourite) favouriteIcon else null

        stationName.isEnabled = true

        distance.isVisible = false
    }
}
