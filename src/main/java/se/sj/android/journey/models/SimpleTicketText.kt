/*
 * Carries a ticket number and two optional ticket texts between Android components. writeToParcel
 * writes the three strings in a fixed order, and CREATOR reads them back in that same order.
 */
package se.sj.android.journey.models

import android.os.Parcel
import android.os.Parcelable

public data class SimpleTicketText(val ticketNumber: String, val ticketTextOne: String?, val ticketTextTwo: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ticketNumber)
        out.writeString(ticketTextOne)
        out.writeString(ticketTextTwo)
    }

    public companion object {
        @JvmField public val CREATOR: Parcelable.Creator<SimpleTicketText> = object : Parcelable.Creator<SimpleTicketText> {
            override fun createFromParcel(parcel: Parcel): SimpleTicketText {
                // The reads must follow the write order exactly. A null ticket number in the
                // parcel fails the !! check instead of producing an object.
                return SimpleTicketText(parcel.readString()!!, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SimpleTicketText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
