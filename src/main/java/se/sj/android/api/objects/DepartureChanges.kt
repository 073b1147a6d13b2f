/*
 * Holds the tokens that describe a departure change: a required cart token, an optional map of
 * pricing tokens, and an optional timetable token. The tokens are parcelled in a fixed order that
 * the Creator reads back in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class DepartureChanges(
    val cartToken: String,
    val pricingTokens: Map<String, SJAPIPricingToken>?,
    val timetableToken: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cartToken)
        // The flag 0 marks a null map. The flag 1 is followed by the size and then key/token
        // pairs, so a two-entry map writes 1, 2, key, token, key, token.
        if (pricingTokens == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pricingTokens.size)
            pricingTokens.forEach { out.writeString(it.key); it.value.writeToParcel(out, flags) }
        }
        out.writeString(timetableToken)
    }

    class Creator : Parcelable.Creator<DepartureChanges> {
        override fun createFromParcel(parcel: Parcel): DepartureChanges {
            return parcel.run {
                DepartureChanges(
                    cartToken = readString()!!,
                    pricingTokens = readInt().let {
                        // An empty map is written as 1, 0, so it reads back as an empty map, not
                        // as null.
                        if (it == 0)
                            null
                        else
                            mutableMapOf<String, SJAPIPricingToken>().apply {
                                // The readInt for the range bound runs once, before the loop
                                // starts, so it reads the entry count and not a key.
                                for (i in 0 until readInt())
                                    put(readString()!!, SJAPIPricingToken.CREATOR.createFromParcel(parcel))
                            }
                    },
                    timetableToken = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<DepartureChanges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureChanges> = Creator()
    }
}
