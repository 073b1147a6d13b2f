/*
 * Parcels the card by hand: writeToParcel writes the card number and then the level, and CREATOR
 * reads them back in that same order.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * A passenger's loyalty (SJ Prio) card: its number and membership level.
 */
data class LoyaltyCard(
    val cardNumber: String,
    val level: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(level)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyCard> {
            // The non-null assertion relies on writeToParcel having written a non-null card number
            // first; a parcel holding null there throws.
            override fun createFromParcel(parcel: Parcel) = LoyaltyCard(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<LoyaltyCard?> = arrayOfNulls(size)
        }

        /**
         * Sample card at the WHITE level.
         */
        fun preview() = LoyaltyCard(cardNumber = "9752201234567890", level = "WHITE")
    }
}
