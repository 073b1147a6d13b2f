/*
 * Models a weighted offer proposition that sorts by descending weight and passes between Android
 * components through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order, including the presence-flag encoding of availability, because a Parcel is read back
 * strictly in sequence.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class Proposition(
    val id: Long,
    val offerId: Long,
    val weight: Long,
    val offerType: String,
    val availability: Int?,
    val promotionCode: String?,
    val fromStationId: String?,
    val toStationId: String?,
    val content: PropositionContent,
    val bookingValidTo: LocalDate?,
) : Comparable<Proposition>, Parcelable {

    // Higher weight sorts first
    override fun compareTo(other: Proposition): Int {
        // The operands are swapped, so weights 5 and 2 give 2.compareTo(5) = -1, and the weight-5
        // item comes first in a sorted list.
        return other.weight.compareTo(weight)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeLong(offerId)
            writeLong(weight)
            writeString(offerType)
            // Presence flag, followed by the value when present
            if (availability == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(availability)
            }
            writeString(promotionCode)
            writeString(fromStationId)
            writeString(toStationId)
            writeParcelable(content, flags)
            writeSerializable(bookingValidTo)
        }
    }

    class Creator : Parcelable.Creator<Proposition> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads fields in exactly the order they were written. availability uses one int flag
            // and reads a second int only when the flag is nonzero. offerType and content are
            // asserted non-null, so a parcel holding null there throws.
            Proposition(
                id = readLong(),
                offerId = readLong(),
                weight = readLong(),
                offerType = readString()!!,
                availability = if (readInt() == 0) null else readInt(),
                promotionCode = readString(),
                fromStationId = readString(),
                toStationId = readString(),
                content = readParcelable<PropositionContent>(Proposition::class.java.classLoader)!!,
                bookingValidTo = readSerializable() as LocalDate?
            )
        }

        override fun newArray(size: Int): Array<Proposition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Known offerType values; the offerType field itself accepts any String.
         */
        const val TYPE_JOURNEY = "JOURNEY"
        const val TYPE_PARTNER = "PARTNER"

        @JvmField
        val CREATOR = Creator()
    }
}
