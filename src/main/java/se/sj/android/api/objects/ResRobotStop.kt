/*
 * Holds one stop as ten optional strings and lets it pass between Android components as a
 * Parcelable. writeToParcel writes each field in declaration order, and Creator reads them back in
 * exactly that order, so the two sequences must be changed together whenever a field is added or
 * moved.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class ResRobotStop(
    val name: String? = null,
    val id: String? = null,
    val extId: String? = null,
    val routeIdx: String? = null,
    val lon: String? = null,
    val lat: String? = null,
    val depTime: String? = null,
    val depDate: String? = null,
    val arrTime: String? = null,
    val arrDate: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the parcel format; a null is written as null and readString
        // returns it as null.
        out.writeString(name)
        out.writeString(id)
        out.writeString(extId)
        out.writeString(routeIdx)
        out.writeString(lon)
        out.writeString(lat)
        out.writeString(depTime)
        out.writeString(depDate)
        out.writeString(arrTime)
        out.writeString(arrDate)
    }

    class Creator : Parcelable.Creator<ResRobotStop>{

        override fun createFromParcel(parcel: Parcel): ResRobotStop {
            return ResRobotStop(
                name = parcel.readString(),
                id = parcel.readString(),
                extId = parcel.readString(),
                routeIdx = parcel.readString(),
                lon = parcel.readString(),
                lat = parcel.readString(),
                depTime = parcel.readString(),
                depDate = parcel.readString(),
                arrTime = parcel.readString(),
                arrDate = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResRobotStop?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * Exposed as a static field so Android can find the creator when rebuilding a stop.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResRobotStop> = Creator()
    }
}
