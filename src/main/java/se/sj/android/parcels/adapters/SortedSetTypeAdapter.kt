/*
 * Parcels a SortedSet as its size, with -1 for null, followed by each element through the item
 * adapter in iteration order.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.util.SortedSet
import java.util.TreeSet
import paperparcel.TypeAdapter

class SortedSetTypeAdapter<T : Comparable<T>>(val itemAdapter: TypeAdapter<T>) : TypeAdapter<SortedSet<T>> {

    /**
     * A non-negative count always produces a TreeSet with natural ordering, so any comparator the
     * original set had is not kept. A count of zero gives an empty TreeSet.
     */
    override fun readFromParcel(parcel: Parcel): SortedSet<T>? {
        val size = parcel.readInt()
        return when {
            size < 0 -> null
            else -> TreeSet<T>().also { set ->
                repeat(size) {
                    set.add(itemAdapter.readFromParcel(parcel))
                }
            }
        }
    }

    override fun writeToParcel(nullableSet: SortedSet<T>?, parcel: Parcel, flags: Int) {
        parcel.writeInt(nullableSet?.size ?: -1)
        nullableSet?.forEach { item ->
            itemAdapter.writeToParcel(item, parcel, flags)
        }
    }
}
