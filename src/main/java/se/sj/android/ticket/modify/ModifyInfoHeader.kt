/*
 * List header item; two headers are the same item only when their segment counts are equal.
 */
package se.sj.android.ticket.modify

import se.sj.android.util.DiffUtilItem

class ModifyInfoHeader(val segmentCount: Int) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is ModifyInfoHeader && other.segmentCount == segmentCount
    }
}
