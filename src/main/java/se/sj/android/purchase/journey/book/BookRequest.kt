/*
 * Parcels a booking's travellers, journeys, analytics and optional rebooking parameters, and
 * derives the earliest journey expiration. writeToParcel and Creator.createFromParcel must keep
 * the same order: a count before each list, then analytics, then a 0/1 marker before the optional
 * rebooking data. Any change to one side must be mirrored in the other.
 */
package se.sj.android.purchase.journey.book

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

class BookRequest(
    val travellers: List<Traveller>,
    val journeys: List<JourneyDetails>,
    val analytics: PurchaseAnalytics,
    val rebookingInfo: ModifyOrderParameter? = null
) : Parcelable {

    // The earliest expiration among the journeys, if any
    val expiration: Instant?
        get() {
            var result: Instant? = null
            // The sequence is lazy, so each journey is filtered against the current running
            // minimum before the next is checked. For example, expirations 10:00, 09:00 and 11:00
            // set the result to 10:00 and then to 09:00. With no journeys, or none with an
            // expiration, the result stays null.
            journeys.asSequence()
                    .filter { it.expiration != null && (result == null || it.expiration!!.isBefore(result!!)) }
                    .forEach { result = it.expiration }
            return result
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(travellers.size)
        travellers.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(journeys.size)
        journeys.forEach { parcel.writeParcelable(it, flags) }

        analytics.writeToParcel(parcel, flags)

        // A 0 marker means absent; createFromParcel maps 0 back to null and any other value to a
        // parsed ModifyOrderParameter.
        if (rebookingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rebookingInfo.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<BookRequest> {
        override fun createFromParcel(parcel: Parcel): BookRequest {
            val travellersSize = parcel.readInt()
            val travellers = ArrayList<Traveller>(travellersSize).apply {
                repeat(travellersSize) { add(Traveller.CREATOR.createFromParcel(parcel)) }
            }

            val journeysSize = parcel.readInt()
            val journeys = ArrayList<JourneyDetails>(journeysSize).apply {
                // Journeys were written with writeParcelable, so they are read back with this
                // class's loader; a null entry throws here.
                repeat(journeysSize) { add(parcel.readParcelable<JourneyDetails>(BookRequest::class.java.classLoader)!!) }
            }

            val analytics = PurchaseAnalytics.CREATOR.createFromParcel(parcel)
            val rebookingInfo = when (parcel.readInt()) {
                0 -> null
                else -> ModifyOrderParameter.CREATOR.createFromParcel(parcel)
            }

            return BookRequest(travellers, journeys, analytics, rebookingInfo)
        }

        override fun newArray(size: Int): Array<BookRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<BookRequest> = Creator()
    }
}
