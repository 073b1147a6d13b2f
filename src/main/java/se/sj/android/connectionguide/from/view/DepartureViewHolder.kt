// Stand-in: one local traffic departure row (departure time, line and direction) of the connection guide.
package se.sj.android.connectionguide.from.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.connectionguide.to.transportInformation
import se.sj.android.databinding.LayoutDepartureBinding

class DepartureViewHolder(private val binding: LayoutDepartureBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Builds one text line from the departure's first leg: its origin time as HH:mm and its
     * transport information, joined by two spaces; null parts are dropped, so a departure with no
     * legs shows an empty line.
     */
    fun bind(item: DepartureItem) {
        val context = binding.root.context
        val leg = item.departure.legs.firstOrNull()
        // Cleared first because a recycled holder still holds the text view added for its previous
        // item.
        binding.linearLayout.removeAllViews()
        binding.linearLayout.addView(TextView(context).apply {
            text = listOfNotNull(
                leg?.origin?.time?.format(DateTimeFormatter.ofPattern("HH:mm")),
                leg?.transportInformation(context)
            ).joinToString("  ")
        })
    }
}
