/*
 * Models a replacement transport as either None or a Bus that carries optional description lines.
 * None parcels itself by hand, while Bus relies on the Parcelize plugin to generate its code.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TransportReplacement(open val description: List<String>? = null) : Parcelable {

    object None : TransportReplacement() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a placeholder int is written. createFromParcel reads it back, discards it and
            // returns the None singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel) = None.also { _ -> parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<None>(size)
        }
    }

    /**
     * The description property comes from the primary constructor, so the generated parcel code
     * includes it.
     */
    @Parcelize
    data class Bus(override val description: List<String>? = null) : TransportReplacement(description)
}
