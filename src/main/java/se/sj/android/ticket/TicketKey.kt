/*
 * Identifies one ticket by order id, service group element key, ticket number and consumer id, and
 * can be passed through an Android Parcel. writeToParcel and CREATOR must agree on the order of
 * the fields.
 */
package se.sj.android.ticket

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.api.objects.ServiceGroupElementKey

data class TicketKey(
    val orderId: String,
    val serviceGroupKey: ServiceGroupElementKey,
    val ticketNumber: String,
    val consumerId: String
) : Parcelable {

    /**
     * Builds the nested key from the journey, itinerary and segment ids, passed in that order.
     */
    constructor(
        orderId: String,
        journeyId: String,
        itineraryId: String,
        segmentId: String,
        ticketNumber: String,
        consumerId: String
    ) : this(orderId, ServiceGroupElementKey(journeyId, itineraryId, segmentId), ticketNumber, consumerId)

    override fun describeContents() = 0

    /**
     * Writes the fields in the order createFromParcel reads them, so changing one side alone
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeParcelable(serviceGroupKey, flags)
        parcel.writeString(ticketNumber)
        parcel.writeString(consumerId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TicketKey> = object : Parcelable.Creator<TicketKey> {
            override fun createFromParcel(parcel: Parcel): TicketKey {
                // Each !! throws NullPointerException if the parcel holds a null for that field.
                return TicketKey(
                        orderId = parcel.readString()!!,
                        serviceGroupKey = parcel.readParcelable<ServiceGroupElementKey>(TicketKey::class.java.getClassLoader())!!,
                        ticketNumber = parcel.readString()!!,
                        consumerId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out TicketKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
