/*
 * Parcelable list of blocked seats per carriage. writeToParcel writes the entry count, then each
 * entry, and Creator reads the count and rebuilds that many entries in the same order, so the two
 * must stay in step.
 */
package se.sj.android.api

import android.os.Parcel
import android.os.Parcelable

data class TransportBlockedSeats(
    val entries: List<CarriageBlockedSeats>
) : Parcelable {

    /**
     * Keys by carriage identifier; if two entries share an identifier, the later entry's seat list
     * wins.
     */
    fun asMap(): Map<String, List<String>> {
        return entries.associateBy({ it.identifier }, { it.blockedSeatNumbers })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entries.size)
        for (entry in entries) entry.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<TransportBlockedSeats> {

        override fun createFromParcel(parcel: Parcel): TransportBlockedSeats {
            val size = parcel.readInt()
            val entries = ArrayList<CarriageBlockedSeats>(size)
            for (i in 0 until size) entries.add(CarriageBlockedSeats.CREATOR.createFromParcel(parcel))
            return TransportBlockedSeats(entries)
        }

        override fun newArray(size: Int): Array<TransportBlockedSeats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransportBlockedSeats> = Creator()
    }
}
