/*
 * Identifies a journey within a booking by pairing its booking number with its journey ID, and
 * makes the pair Parcelable by hand.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

data class JourneyIdentifier(
    val bookingNumber: String,
    val journeyId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the booking number and then the journey ID; CREATOR must read them back in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingNumber)
        dest.writeString(journeyId)
    }

    companion object {
        fun preview(): JourneyIdentifier {
            return JourneyIdentifier("", "")
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyIdentifier> = object : Parcelable.Creator<JourneyIdentifier> {
            override fun createFromParcel(source: Parcel): JourneyIdentifier {
                // Relies on writeToParcel having written non-null strings, because a null read
                // here throws.
                val bookingNumber = source.readString()!!
                val journeyId = source.readString()!!
                return JourneyIdentifier(bookingNumber, journeyId)
            }

            override fun newArray(size: Int): Array<JourneyIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
