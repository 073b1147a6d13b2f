/*
 * Checkout row for booking deadline info: all such rows are the same item, contents compare by
 * data-class equality, and a changed deadline state is returned as the change payload, otherwise
 * null.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.purchase2.BookingDeadlineState

data class BookingDeadlineInfoItem(val bookingDeadlineState: BookingDeadlineState) : CheckoutItem() {
    override fun hasSameContents(other: CheckoutItem): Boolean {
        return other is BookingDeadlineInfoItem && other == this
    }

    override fun isSameItem(other: CheckoutItem): Boolean {
        return other is BookingDeadlineInfoItem
    }

    override fun getChangePayload(oldItem: CheckoutItem): BookingDeadlineState? {
        return if (oldItem is BookingDeadlineInfoItem && oldItem.bookingDeadlineState != bookingDeadlineState) {
            bookingDeadlineState
        } else {
            null
        }
    }
}
