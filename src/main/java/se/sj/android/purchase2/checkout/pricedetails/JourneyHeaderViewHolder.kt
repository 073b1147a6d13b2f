/*
 * Shows a journey's header row: the layout is inflated unattached, the stations and times views
 * are looked up once, and each bind sets visible text plus a separate spoken description on both.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.view.ViewGroup
import android.widget.TextView
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class JourneyHeaderViewHolder(parent: ViewGroup) :
    PriceDetailsViewHolder(
        itemView = parent.inflate(R.layout.item_price_details_journey_header, attachToRoot = false),
    ) {

    /**
     * The !! makes a layout lacking either view fail when the holder is built, not later on bind.
     */
    private val stations: TextView = itemView.findViewById<TextView>(R.id.stations)!!
    private val times: TextView = itemView.findViewById<TextView>(R.id.times)!!

    fun bind(item: JourneyHeaderItem) {
        stations.run {
            text = "${item.fromStation} - ${item.toStation}"
            contentDescription = context.getString(
                R.string.purchase_fromToStation_voice,
                item.fromStation,
                item.toStation,
            )
        }
        times.run {
            text = item.formattedDateAndTimes(context)
            contentDescription = item.formattedDateAndTimesForTalkback(context)
        }
    }
}
