/*
 * Wraps a single cart token for a rebuy and writes it to a Parcel as one string; equality and
 * hashing depend on that token alone.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class RebuyChanges(
    val cartToken: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartToken)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RebuyChanges

        if (cartToken != other.cartToken) return false

        return true
    }

    override fun hashCode(): Int = cartToken.hashCode()

    class Creator : Parcelable.Creator<RebuyChanges> {
        // The !! read throws if the string slot in the parcel holds null.
        override fun createFromParcel(parcel: Parcel) = RebuyChanges(
            cartToken = parcel.readString()!!,
        )
        override fun newArray(size: Int): Array<RebuyChanges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RebuyChanges> = Creator()
    }
}
