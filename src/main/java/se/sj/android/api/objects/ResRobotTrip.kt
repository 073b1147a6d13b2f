/*
 * Models a trip as its leg list plus an optional duration string, and derives the origin,
 * destination and a readable duration from them. Parcelling writes the legs first and then the
 * duration, and Creator reads them back in that same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ResRobotTrip(
    @Json(name = "LegList") val legs: ResRobotLegList,
    val duration: String?
) : Parcelable {
    /**
     * Returns null when the trip has no legs and otherwise the first leg's origin; getDestination
     * likewise takes the last leg's destination.
     */
    fun getOrigin(): ResRobotLocation? {
        return if (legs.legList.isEmpty()) {
            null
        } else legs.legList[0].origin
    }

    fun getDestination(): ResRobotLocation? {
        return if (legs.legList.isEmpty()) {
            null
        } else legs.legList[legs.legList.size - 1].destination
    }

    /**
     * For example, "PT1H30M" becomes "1 h 30 min" because P and T are removed and H and M are
     * spaced out; a null duration gives an empty string.
     */
    fun formattedDuration(): String {
        return duration
            ?.replace("P", "")
            ?.replace("D", " d ")
            ?.replace("T", "")
            ?.replace("H", " h ")
            ?.replace("M", " min")
            ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        legs.writeToParcel(out, flags)
        out.writeString(duration)
    }

    class Creator : Parcelable.Creator<ResRobotTrip> {
        override fun createFromParcel(parcel: Parcel) = ResRobotTrip(
            legs = ResRobotLegList.CREATOR.createFromParcel(parcel),
            duration = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ResRobotTrip>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResRobotTrip> = Creator()
    }
}
