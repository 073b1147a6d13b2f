/*
 * Carries travel-pass, year-card and station identifiers between Android components as a
 * Parcelable, with hand-written parcel code. Any of the five values may be null.
 */
package se.sj.android.transition

import android.os.Parcel
import android.os.Parcelable

data class TransitionTravelPassParameter(
    val travelPassId: String? = null,
    val oldTravelPassId: String? = null,
    val oldYearCardId: String? = null,
    val fromStationId: String?,
    val toStationId: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in a fixed order that createFromParcel must read back identically.
        // Reordering either side would silently swap the values.
        parcel.writeString(travelPassId)
        parcel.writeString(oldTravelPassId)
        parcel.writeString(oldYearCardId)
        parcel.writeString(fromStationId)
        parcel.writeString(toStationId)
    }

    /**
     * The companion object is named CREATOR so Android's parceling finds the required static
     * creator field.
     */
    companion object CREATOR : Parcelable.Creator<TransitionTravelPassParameter> {
        override fun createFromParcel(parcel: Parcel): TransitionTravelPassParameter {
            return TransitionTravelPassParameter(
                travelPassId = parcel.readString(),
                oldTravelPassId = parcel.readString(),
                oldYearCardId = parcel.readString(),
                fromStationId = parcel.readString(),
                toStationId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TransitionTravelPassParameter?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }

}
