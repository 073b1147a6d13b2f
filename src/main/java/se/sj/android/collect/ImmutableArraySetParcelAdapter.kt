/*
 * Parcels an ImmutableArraySet as its size followed by each element, written and read through the
 * item adapter in the same order. A size of -1 stands for null.
 */
package se.sj.android.collect

import android.os.Parcel
import paperparcel.TypeAdapter

class ImmutableArraySetParcelAdapter<E>(
    private val itemAdapter: TypeAdapter<E>
) : TypeAdapter<ImmutableArraySet<E>> {

    override fun readFromParcel(source: Parcel): ImmutableArraySet<E>? {
        val size = source.readInt()
        // A negative size means null was written. Sizes 0 and 1 skip the Builder, and larger sizes
        // presize it.
        return if (size < 0) {
            null
        } else {
            when (size) {
                0 -> emptyImmutableArraySet()
                1 -> immutableArraySetOf(itemAdapter.readFromParcel(source))
                else -> {
                    val builder = ImmutableArraySet.builder<E>(size)
                    repeat(size) { builder.add(itemAdapter.readFromParcel(source)) }
                    builder.build()
                }
            }
        }
    }

    override fun writeToParcel(value: ImmutableArraySet<E>?, dest: Parcel, flags: Int) {
        dest.writeInt(value?.size ?: -1)
        // After a -1 nothing follows. Elements are written in index order through get.
        repeat(value?.size ?: 0) {
            itemAdapter.writeToParcel(value?.get(it), dest, flags)
        }
    }
}
