/*
 * Identifies the tickets of one segment in an order and can be passed through an Android Parcel.
 * ticketKey narrows it to a single TicketKey with the same order id and service group key.
 */
package se.sj.android.ticket

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.api.objects.ServiceGroupElementKey

data class TicketsKey(
    val orderId: String,
    val serviceGroupKey: ServiceGroupElementKey
) : Parcelable {
    /**
     * Fails with IllegalArgumentException when elementId is null, so every instance names a
     * segment.
     */
    init {
        require(serviceGroupKey.elementId != null) { "The service group key must point to a segment" }
    }

    constructor(
        orderId: String,
        journeyId: String,
        itineraryId: String,
        segmentId: String
    ) : this(orderId, ServiceGroupElementKey(journeyId, itineraryId, segmentId))

    override fun describeContents() = 0

    /**
     * Writes orderId and then the key, which is the order createFromParcel reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeParcelable(serviceGroupKey, flags)
    }

    fun ticketKey(
        ticketNumber: String,
        consumerId: String
    ) = TicketKey(orderId, serviceGroupKey, ticketNumber, consumerId)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TicketsKey> = object : Parcelable.Creator<TicketsKey> {
            override fun createFromParcel(parcel: Parcel): TicketsKey {
                // Going through the primary constructor reruns the init check on the data read
                // from the parcel.
                return TicketsKey(
                    orderId = parcel.readString()!!,
                    serviceGroupKey = parcel.readParcelable<ServiceGroupElementKey>(TicketsKey::class.java.getClassLoader())!!
                )
            }

            override fun newArray(size: Int): Array<out TicketsKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
