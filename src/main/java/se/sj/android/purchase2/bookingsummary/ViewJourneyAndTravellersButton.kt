package se.sj.android.purchase2.bookingsummary

/**
 * Button to view journey and travellers.
 */
internal object ViewJourneyAndTravellersButton : Item() {

    /**
     * A singleton, so any instance of this type is the same list item.
     */
    override fun isSameItem(other: Item) = other is ViewJourneyAndTravellersButton
}
