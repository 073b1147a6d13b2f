/*
 * A state item that pairs a pricing token with a journey token and is parcelled as three strings.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

/**
 * The id defaults to journeyToken, so two tokens for one journey share an id unless one is given.
 */
data class PriceFetchToken(
        val pricingToken: String,
        val journeyToken: String,
        override val id: String = journeyToken
) : StateItem(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pricingToken)
        out.writeString(journeyToken)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PriceFetchToken> {
            // Reads the strings in the order writeToParcel wrote them; the !! holds because all
            // three fields are non-null when written.
            override fun createFromParcel(parcel: Parcel): PriceFetchToken {
                return PriceFetchToken(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PriceFetchToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
