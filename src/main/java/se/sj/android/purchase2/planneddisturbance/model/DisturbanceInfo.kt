/*
 * Identifies one disturbance by type and category and rebuilds it from an Android Parcel in the
 * field order writeToParcel uses.
 */
package se.sj.android.purchase2.planneddisturbance.model

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType

data class DisturbanceInfo(
        val type: PlannedDisturbanceType,
        val category: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisturbanceInfo> {
            // valueOf throws if the stored name matches no constant, and a null string fails the
            // !! check.
            override fun createFromParcel(parcel: Parcel) = DisturbanceInfo(
                    PlannedDisturbanceType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<DisturbanceInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(category)
    }
}
