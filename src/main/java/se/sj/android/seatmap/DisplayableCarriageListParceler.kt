/*
 * Flattens a carriage list into a parcel and reads it back. write puts the size first and then
 * each carriage, and create must read in that same order, rebuilding an immutable list of exactly
 * that many items.
 */
package se.sj.android.seatmap

import android.os.Parcel

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Writes a list of carriages as its size followed by each carriage as a Parcelable.
 */
internal object DisplayableCarriageListParceler {
    fun write(carriages: List<DisplayableCarriage>, dest: Parcel, flags: Int) {
        dest.writeInt(carriages.size)
        for (carriage in carriages) {
            dest.writeParcelable(carriage, flags)
        }
    }

    fun create(source: Parcel): ImmutableList<DisplayableCarriage> {
        val size = source.readInt()
        val builder = ImmutableList.builder<DisplayableCarriage>(size)
        repeat(size) {
            // If a read entry is null, !! throws, so every written carriage must be non-null.
            builder.add(source.readParcelable<DisplayableCarriage>(DisplayableCarriage::class.java.classLoader)!!)
        }
        return builder.build()
    }
}
