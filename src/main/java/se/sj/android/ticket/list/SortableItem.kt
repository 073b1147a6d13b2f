/*
 * Pairs a list item with its validity Interval, so items of different kinds can be sorted together
 * by period.
 */
package se.sj.android.ticket.list

import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Interval

internal data class SortableItem<T>(val validityPeriod: Interval, val item: T) : Comparable<SortableItem<*>>
        where T : Comparable<T>, T : DiffUtilItem {
    // Orders by validity period, then by item class name, then by the items themselves
    @Suppress("UNCHECKED_CAST")
    override fun compareTo(other: SortableItem<*>): Int {
        var result = compareValues(validityPeriod, other.validityPeriod)
        if (result == 0) {
            // Tie-breaking on class name keeps items of different classes apart, so the cast below
            // only compares items whose classes match; compareValues sorts a null canonicalName
            // first.
            result = compareValues(item::class.java.canonicalName, other.item::class.java.canonicalName)
        }
        if (result == 0) {
            result = (item as Comparable<T>).compareTo(other.item as T)
        }
        return result
    }
}
