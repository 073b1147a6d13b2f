/*
 * Holds one segment's item key, start and end locations, and product name for the cancellation
 * list. The route text is built on each access by formatting the two locations. For diffing, any
 * other CancelTicketSegmentItem counts as the same item.
 */
package se.sj.android.ticket.modify.cancel.ticket.adapter

import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.models.SimpleKeyValue
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

class CancelTicketSegmentItem(
    val serviceGroupItemKey: ServiceGroupItemKey,
    val startLocation: SimpleKeyValue,
    val endLocation: SimpleKeyValue,
    val product: String
) : DiffUtilItem {

    val route: String
        get() = PresentationUtils.formatJourneyLocations(startLocation, endLocation)

    override fun isSameItem(other: DiffUtilItem): Boolean = other is CancelTicketSegmentItem
}
