/*
 * Packs three boolean flags into a Parcel as ints and unpacks them for Android parcelling.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIPlacementReservationType(
    val required: Boolean,
    val optional: Boolean,
    val none: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is stored as 1 or 0, and the reader treats any nonzero int as true; for
        // example, (true, false, true) writes 1, 0, 1 and reads back unchanged.
        dest.writeInt(if (required) 1 else 0)
        dest.writeInt(if (optional) 1 else 0)
        dest.writeInt(if (none) 1 else 0)
    }

    class Creator : Parcelable.Creator<SJAPIPlacementReservationType> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads match the write order
         * required, optional, none.
         */
        override fun createFromParcel(source: Parcel): SJAPIPlacementReservationType = SJAPIPlacementReservationType(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)

        override fun newArray(size: Int): Array<SJAPIPlacementReservationType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIPlacementReservationType> = Creator()
    }
}
