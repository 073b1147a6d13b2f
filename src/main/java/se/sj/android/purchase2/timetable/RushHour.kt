/*
 * Parcelable value for a rush-hour window, made of an id and start and end times. It is written to
 * a Parcel and read back in the same field order.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalTime

data class RushHour(
    val id: Int,
    val start: LocalTime,
    val end: LocalTime,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // LocalTime is written as a Serializable, so createFromParcel must cast it back.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RushHour> = object : Parcelable.Creator<RushHour> {
            // Reads must follow writeToParcel's order of id, start, end; any other order would
            // misread the values or fail the casts.
            override fun createFromParcel(source: Parcel) = RushHour(
                id = source.readInt(),
                start = source.readSerializable() as LocalTime,
                end = source.readSerializable() as LocalTime,
            )

            override fun newArray(size: Int): Array<RushHour?> {
                return arrayOfNulls(size)
            }
        }
    }
}
