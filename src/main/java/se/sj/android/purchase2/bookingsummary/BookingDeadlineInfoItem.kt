/*
 * Summary list item for the booking deadline state; any two of these count as the same item and
 * differ only in contents.
 */
package se.sj.android.purchase2.bookingsummary

import se.sj.android.purchase2.BookingDeadlineState

internal data class BookingDeadlineInfoItem(val bookingDeadlineState: BookingDeadlineState) : Item() {
    override fun hasSameContents(other: Item): Boolean =
        other is BookingDeadlineInfoItem && other == this

    override fun isSameItem(other: Item): Boolean =
        other is BookingDeadlineInfoItem

    /**
     * Returns the new state only when it changed, else null; an old item of another type also
     * gives null.
     */
    override fun getChangePayload(oldItem: Item): BookingDeadlineState? =
        (oldItem as? BookingDeadlineInfoItem)
            ?.let { if (it.bookingDeadlineState != bookingDeadlineState) bookingDeadlineState else null }
}
