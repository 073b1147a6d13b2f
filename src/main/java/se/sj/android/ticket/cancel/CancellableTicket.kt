/*
 * Bundles a booking, its journey ticket, status, cancellation fee and an optional customer and
 * disruption into one Parcelable value. writeToParcel and CREATOR must handle the fields in the
 * same order. The status travels as its enum name.
 */
package se.sj.android.ticket.cancel

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.Customer
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ticket.shared.repository.JourneyTicket

data class CancellableTicket(
    val booking: Booking,
    val journeyTicket: JourneyTicket,
    val bookingStatus: BookingStatus,
    val cancellationFee: Price,
    val customer: Customer?,
    val disruption: Disruption?,
) : Parcelable {
    /**
     * Derived from booking rather than declared in the constructor, so it is not parceled and not
     * part of equals, hashCode or copy. It is recomputed after unparcelling.
     */
    val bookingId = booking.bookingId

    override fun describeContents() = 0

    /**
     * Keep this order in step with createFromParcel. Null customer or disruption values are
     * written as null parcelables and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(booking, flags)
        dest.writeParcelable(journeyTicket, flags)
        dest.writeString(bookingStatus.name)
        dest.writeParcelable(cancellationFee, flags)
        dest.writeParcelable(customer, flags)
        dest.writeParcelable(disruption, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancellableTicket> {
            // The first four reads use !!, so a null value throws. valueOf throws on an unknown
            // status name. Each read uses the class loader of this Creator object.
            override fun createFromParcel(parcel: Parcel) =
                CancellableTicket(
                    parcel.readParcelable(javaClass.classLoader)!!,
                    parcel.readParcelable(javaClass.classLoader)!!,
                    BookingStatus.valueOf(parcel.readString()!!),
                    parcel.readParcelable(javaClass.classLoader)!!,
                    parcel.readParcelable(javaClass.classLoader),
                    parcel.readParcelable(javaClass.classLoader),
                )

            override fun newArray(size: Int) = arrayOfNulls<CancellableTicket>(size)
        }
    }
}
