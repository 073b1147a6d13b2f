/*
 * Carries what a rebooking needs: a cart token, an optional map of pricing tokens, an optional
 * timetable token and the departure and arrival locations. writeToParcel writes them in
 * declaration order, and Creator reads them back in the same order, handing the map values and
 * both locations to their own parcel code. equals and hashCode cover all five fields, with null
 * optional fields hashing as 0.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class RebookChanges(
    val cartToken: String,
    val pricingTokens: Map<String, SJAPIPricingToken>?,
    val timetableToken: String?,
    val departureLocation: RequiredBasicObject,
    val arrivalLocation: RequiredBasicObject,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartToken)

        // The map is encoded as a 0/1 presence flag, then the entry count, then key and token
        // pairs; e.g. two entries write 1, 2, key1, token1, key2, token2, while a null map writes
        // only 0.
        pricingTokens.let { tokens ->
            if (tokens == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tokens.size)
                for (entry in tokens.entries) {
                    parcel.writeString(entry.key)
                    entry.value.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(timetableToken)
        departureLocation.writeToParcel(parcel, flags)
        arrivalLocation.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RebookChanges

        if (cartToken != other.cartToken) return false
        if (pricingTokens != other.pricingTokens) return false
        if (timetableToken != other.timetableToken) return false
        if (departureLocation != other.departureLocation) return false
        if (arrivalLocation != other.arrivalLocation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cartToken.hashCode()
        result = 31 * result + (pricingTokens?.hashCode() ?: 0)
        result = 31 * result + (timetableToken?.hashCode() ?: 0)
        result = 31 * result + departureLocation.hashCode()
        result = 31 * result + arrivalLocation.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<RebookChanges> {
        /**
         * cartToken is read with !!, so a null string in that slot of the parcel throws instead of
         * building the object.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = RebookChanges(
            cartToken = parcel.readString()!!,
            pricingTokens = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // A LinkedHashMap sized to the count keeps entries in the order they were written;
                // keys are read as nullable and the whole map is cast to non-null keys without a
                // check.
                LinkedHashMap<String?, SJAPIPricingToken>(size).apply {
                    repeat(size) {
                        put(
                            parcel.readString(),
                            SJAPIPricingToken.CREATOR.createFromParcel(parcel),
                        )
                    }
                } as Map<String, SJAPIPricingToken>
            } else {
                null
            },
            timetableToken = parcel.readString(),
            departureLocation = RequiredBasicObject.CREATOR.createFromParcel(parcel),
            arrivalLocation = RequiredBasicObject.CREATOR.createFromParcel(parcel),
        )
        override fun newArray(size: Int): Array<RebookChanges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RebookChanges> = Creator()
    }
}
