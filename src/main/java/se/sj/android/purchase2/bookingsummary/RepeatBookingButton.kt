package se.sj.android.purchase2.bookingsummary

/**
 * Button to repeat a booking.
 */
internal object RepeatBookingButton : Item() {

    /**
     * A singleton, so any instance of this type is the same list item.
     */
    override fun isSameItem(other: Item) = other is RepeatBookingButton
}
