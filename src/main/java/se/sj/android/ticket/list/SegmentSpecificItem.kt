/*
 * Base for list items tied to one order segment: two items count as the same segment when their
 * orderId and serviceGroupKey are equal, with two null keys matching.
 */
package se.sj.android.ticket.list

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.util.DiffUtilItem

abstract class SegmentSpecificItem : DiffUtilItem {
    abstract val orderId: String
    abstract val serviceGroupKey: ServiceGroupElementKey?

    fun isSameSegment(other: SegmentSpecificItem): Boolean {
        return orderId == other.orderId
                && serviceGroupKey == other.serviceGroupKey
    }
}
