/*
 * View holder that looks up the deadline info card once and passes each bound item's deadline
 * state to it.
 */
package se.sj.android.purchase2.bookingsummary

import android.view.View
import se.sj.android.R
import se.sj.android.purchase2.ui.BookingDeadlineInfoCardView

internal class BookingDeadlineInfoCardViewHolder(itemView: View) : SummaryViewHolder(itemView) {

    val card = itemView.findViewById<BookingDeadlineInfoCardView>(R.id.booking_deadline_info_card)!!

    fun bind(bookingDeadlineInfoItem: BookingDeadlineInfoItem) {
        card.bind(bookingDeadlineInfoItem.bookingDeadlineState)
    }

}
