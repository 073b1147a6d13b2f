// Stand-in written from its users (the purchase2/bookingsummary adapter/screens that name it): a list row holder of purchase2/bookingsummary (the source file is missing).
package se.sj.android.purchase2.bookingsummary

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import se.sj.android.R
import se.sj.android.core.ProductFlavor
import se.sj.android.presentation.Prices
import se.sj.android.purchase2.ui.TimetablePrices

/**
 * One journey of the summary: its route and times, the travellers, the picked price and, per
 * segment, the seat and food options. Its layout is an empty column; the rows are added here.
 */
internal class JourneyPurchaseSummaryViewHolder(itemView: View) : SummaryViewHolder(itemView) {

    private val container = itemView as LinearLayout

    /** The journey of the row; a removable row is removed by swiping it away. */
    var journeyToken: String = ""
        private set
    var canRemove: Boolean = false
        private set

    fun bind(item: BookingSummaryItem, listener: BookingSummaryAdapter.Listener, flavor: ProductFlavor) {
        journeyToken = item.journeyToken
        canRemove = item.canRemove
        container.removeAllViews()
        addJourneyRows(container, item, listener)
        val price = (item.prices as? TimetablePrices.Success)?.getSelected()?.price
        if (price != null) {
            addText(container, Prices.format(price, itemView.context)).contentDescription =
                Prices.format(price, itemView.context, true)
        }
        item.segments.forEachIndexed { index, segment ->
            addText(container, "${segment.origin} – ${segment.destination}")
            if ((segment.seatOptions as? BookingSummaryItem.SeatOptions.Success)?.canSelectSeats == true) {
                addButton(container, if (segment.nightTrain) R.string.purchase2_summary_bed_select else R.string.purchase2_summary_seat_select) {
                    listener.onShowSeatOptionsSelected(item, index)
                }
            }
            if (segment.foodOptions != null) {
                addButton(container, R.string.purchase2_food_options_description) {
                    listener.onShowFoodOptionsSelected(item, index)
                }
            }
        }
    }

    companion object {
        fun addJourneyRows(container: LinearLayout, item: BookingSummaryItem, listener: BookingSummaryAdapter.Listener) {
            val context = container.context
            addText(container, "${item.origin} – ${item.destination}").setOnClickListener { listener.onShowTimetable(item.journey) }
            addText(container, item.formatDateTimeRange(context)).contentDescription = item.formatDateTimeRange(context, true)
            addText(container, context.resources.getQuantityString(R.plurals.header_travellers, item.travellerCount, item.travellerCount))
        }

        fun addText(container: LinearLayout, text: CharSequence): TextView =
            TextView(container.context).also {
                it.text = text
                container.addView(it)
            }

        fun addButton(container: LinearLayout, label: Int, onClick: () -> Unit): Button =
            Button(container.context).also {
                it.setText(label)
                it.setOnClickListener { onClick() }
                container.addView(it)
            }
    }
}
