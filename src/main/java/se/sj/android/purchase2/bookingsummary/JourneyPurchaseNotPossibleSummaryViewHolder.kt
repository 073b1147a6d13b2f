// Stand-in written from its users (the purchase2/bookingsummary adapter/screens that name it): a list row holder of purchase2/bookingsummary (the source file is missing).
package se.sj.android.purchase2.bookingsummary

import android.view.View
import android.widget.LinearLayout
import se.sj.android.R

/**
 * A journey of the summary that can no longer be bought because its booking deadline has passed:
 * its route, times and travellers with the deadline notice, and no options.
 */
internal class JourneyPurchaseNotPossibleSummaryViewHolder(itemView: View) : SummaryViewHolder(itemView) {

    private val container = itemView as LinearLayout

    fun bind(item: BookingSummaryItem, listener: BookingSummaryAdapter.Listener) {
        container.removeAllViews()
        JourneyPurchaseSummaryViewHolder.addJourneyRows(container, item, listener)
        JourneyPurchaseSummaryViewHolder.addText(container, itemView.context.getString(R.string.purchase2_booking_deadline_info_description))
    }
}
