/*
 * Describes one seat on one train departure (train, canonical API id, date, carriage and seat) as
 * an immutable key that Android can pass in a Parcel. writeToParcel and Creator.createFromParcel
 * must stay in step: both handle the same five fields in the same order.
 */
package se.sj.android.repositories

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import se.sj.android.util.SjParceler

internal data class WhereToStandKey(
    val trainNumber: String,
    val canonicalSjApiId: String,
    val departureDate: LocalDate,
    val carriageId: String,
    val seatNumber: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.trainNumber)
        out.writeString(this.canonicalSjApiId)
        // The date goes through SjParceler rather than writeString, in third place, so
        // createFromParcel must read it back through SjParceler at that same position or every
        // later field is misread.
        with(SjParceler) { departureDate.write(out, flags) }
        out.writeString(this.carriageId)
        out.writeString(this.seatNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhereToStandKey> = Creator()
    }

    class Creator : Parcelable.Creator<WhereToStandKey> {
        override fun createFromParcel(parcel: Parcel): WhereToStandKey {
            // Reads fields in write order; the !! calls throw if a string comes back null.
            return WhereToStandKey(
                parcel.readString()!!,
                parcel.readString()!!,
                SjParceler.create(parcel) as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WhereToStandKey?> {
            return arrayOfNulls(size)
        }
    }
}
