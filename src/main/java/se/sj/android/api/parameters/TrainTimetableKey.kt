/*
 * Identifies a timetable by train number and date, and makes the key Parcelable by writing both
 * fields so that the Creator can rebuild it.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import se.sj.android.util.SjParceler

data class TrainTimetableKey(val trainNumber: String, val date: LocalDate) : Parcelable {

    /**
     * The Creator reads in this same order, the string first and then the date through SjParceler,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trainNumber)
        with(SjParceler) { date.write(dest, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<TrainTimetableKey> {

        override fun createFromParcel(parcel: Parcel) =
            TrainTimetableKey(parcel.readString()!!, SjParceler.create(parcel) as LocalDate)

        override fun newArray(size: Int) = arrayOfNulls<TrainTimetableKey>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainTimetableKey> = Creator()
    }
}
