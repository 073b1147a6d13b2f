/*
 * Holds one ResRobot place as eight nullable strings. Coordinates, time and date are kept as text
 * rather than as parsed numbers or dates, and the whole object can be sent through an Android
 * Parcel.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class ResRobotLocation(
        val name: String?,
        val type: String?,
        val id: String?,
        val extId: String?,
        val lon: String?,
        val lat: String?,
        val time: String?,
        val date: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Parcel.writeString accepts null, so no presence flags are needed, and the fields go out
        // in declaration order.
        writeString(name)
        writeString(type)
        writeString(id)
        writeString(extId)
        writeString(lon)
        writeString(lat)
        writeString(time)
        writeString(date)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ResRobotLocation> {
            // The eight reads match the writes one-for-one by position, so reordering either side
            // swaps values between fields.
            override fun createFromParcel(parcel: Parcel): ResRobotLocation = ResRobotLocation(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<ResRobotLocation?> = arrayOfNulls(size)
        }
    }
}
