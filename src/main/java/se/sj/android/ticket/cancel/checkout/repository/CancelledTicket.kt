/*
 * Holds a cancelled ticket's booking number, journey ticket and e-mail, and lets it travel through
 * an Android Parcel. writeToParcel and the CREATOR must stay in step: both handle the fields in
 * the same order, which is string, parcelable, string.
 */
package se.sj.android.ticket.cancel.checkout.repository

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.ticket.shared.repository.JourneyTicket

/**
 * This represents a cancelled ticket together with its booking number and e-mail address
 */
data class CancelledTicket(
    val bookingNumber: String,
    val journeyTicket: JourneyTicket,
    val email: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel, because swapping any two writes would read
     * the wrong field back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingNumber)
        dest.writeParcelable(journeyTicket, flags)
        dest.writeString(email)
    }

    companion object {
        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelledTicket> {
            // Each read uses !!, so a parcel missing any field throws instead of building a ticket
            // with nulls.
            override fun createFromParcel(parcel: Parcel) = CancelledTicket(
                parcel.readString()!!,
                parcel.readParcelable(CancelledTicket::class.java.classLoader)!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<CancelledTicket?> = kotlin.arrayOfNulls(size)
        }

        fun preview(
            email: String = "jane.doe@mail.example",
            bookingNumber: String = "ABC1234D",
            journeyTicket: JourneyTicket = JourneyTicket.preview(),
        ) = CancelledTicket(
            bookingNumber = bookingNumber,
            journeyTicket = journeyTicket,
            email = email,
        )
    }
}
