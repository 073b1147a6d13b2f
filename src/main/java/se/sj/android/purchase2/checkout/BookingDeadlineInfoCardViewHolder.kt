/*
 * Binds a checkout row by handing the item's booking deadline state to the card view found by id;
 * a missing card fails at construction.
 */
package se.sj.android.purchase2.checkout

import android.view.View
import se.sj.android.R
import se.sj.android.purchase2.ui.BookingDeadlineInfoCardView

internal class BookingDeadlineInfoCardViewHolder(itemView: View) : CheckoutViewHolder(itemView) {

    val card: BookingDeadlineInfoCardView = itemView.findViewById(R.id.booking_deadline_info_card)!!

    fun bind(bookingDeadlineInfoItem: BookingDeadlineInfoItem) {
        card.bind(bookingDeadlineInfoItem.bookingDeadlineState)
    }
}
