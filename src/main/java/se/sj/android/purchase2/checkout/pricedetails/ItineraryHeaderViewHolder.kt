/*
 * Inflates the itinerary header row layout and binds an ItineraryHeaderItem into it. Each text
 * view gets both a visible string and a separate TalkBack content description.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.widget.TextView
import android.view.ViewGroup

import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R

@Suppress("LeakingThis")
internal class ItineraryHeaderViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_itinerary_header)) {
    private val stations = itemView.findViewById<TextView>(R.id.stations)!!
    private val times = itemView.findViewById<TextView>(R.id.times)!!

    fun bind(item: ItineraryHeaderItem) {
        stations.run {
            // Screen readers get a localized from-to phrase built from the same two station names
            // instead of this dash-joined text.
            text = "${item.fromStation} - ${item.toStation}"
            contentDescription =
                itemView.context.getString(R.string.purchase_fromToStation_voice, item.fromStation, item.toStation)
        }
        times.run {
            text = item.formattedTimes()
            contentDescription = item.formattedTimesForTalkback(context)
        }
    }
}
