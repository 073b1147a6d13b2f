package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

/**
 * Two session flags sent through an Android Parcel, each written as an int, 1 for true and 0 for
 * false.
 */
data class SecureSessionParameter(val isSecure: Boolean,
                                  val hasSsn: Boolean) : Parcelable {

    /**
     * Any nonzero int reads as true. The first int maps to isSecure and the second to hasSsn,
     * matching the write order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSecure) 1 else 0)
        parcel.writeInt(if (hasSsn) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecureSessionParameter> {
            override fun createFromParcel(parcel: Parcel) = SecureSessionParameter(parcel)

            override fun newArray(size: Int): Array<SecureSessionParameter?> = arrayOfNulls(size)
        }
    }

}
