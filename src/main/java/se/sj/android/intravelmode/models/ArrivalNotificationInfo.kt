/*
 * List row for one order's arrival notification toggle, matched by type and then compared by its
 * two fields.
 */
package se.sj.android.intravelmode.models

import se.sj.android.util.DiffUtilItem

data class ArrivalNotificationInfo(
        val orderId: String,
        val enabled: Boolean) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem) = other is ArrivalNotificationInfo

    override fun hasSameContents(other: DiffUtilItem)
            = other is ArrivalNotificationInfo && other.enabled == enabled &&
            other.orderId == orderId
}
