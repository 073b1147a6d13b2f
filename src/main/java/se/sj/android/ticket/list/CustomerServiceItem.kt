/*
 * A list entry keyed by order ID and journey ID, built directly or from a SimpleJourney, that
 * diffs by those IDs.
 */
package se.sj.android.ticket.list

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.util.DiffUtilItem

data class CustomerServiceItem(override val orderId: String, override val journeyId: String) : JourneySpecificItem() {

    constructor(journey: SimpleJourney) : this(journey.orderId, journey.id)

    override fun isSameItem(other: DiffUtilItem): Boolean = other is CustomerServiceItem && isSameJourney(other)
    /**
     * Data-class equality compares both IDs, so matching contents means the same journey.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean = equals(other)
}
