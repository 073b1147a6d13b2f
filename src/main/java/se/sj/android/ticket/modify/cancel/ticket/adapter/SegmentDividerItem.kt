/*
 * Divider row tied to one segment of an order. Two dividers are the same item only when the other
 * is also a SegmentDividerItem and isSameSegment holds for them.
 */
package se.sj.android.ticket.modify.cancel.ticket.adapter

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.ticket.list.SegmentSpecificItem
import se.sj.android.util.DiffUtilItem

data class SegmentDividerItem(
    override val orderId: String,
    override val serviceGroupKey: ServiceGroupElementKey,
) : SegmentSpecificItem() {

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is SegmentDividerItem && isSameSegment(other)
    }
}
