package se.sj.android.ticket.list

import se.sj.android.util.DiffUtilItem

/**
 * A list item tied to one journey.
 */
abstract class JourneySpecificItem : DiffUtilItem {

    abstract val orderId: String
    abstract val journeyId: String

    /**
     * Two items refer to the same journey only when both the order id and the journey id match.
     */
    fun isSameJourney(other: JourneySpecificItem) = other.orderId == orderId && other.journeyId == journeyId

    // Delegates to the interface's default implementation
    override fun hasSameContents(item: DiffUtilItem): Boolean {
        return super<DiffUtilItem>.hasSameContents(item)
    }
}
