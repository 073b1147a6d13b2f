/*
 * Parcelable state item for one journey chosen from a timetable, holding its timetable token,
 * filter and outbound flag; id defaults to the journey token.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase2.timetable.TimetableFilter

data class TimetableJourneyParameter(
    val timetableToken: String,
    val filter: TimetableFilter,
    val journeyToken: String,
    val isOutboundJourney: Boolean = true,
    override val id: String = journeyToken,
) : StateItem() {
    override fun describeContents(): Int = 0

    /**
     * The parcel has no keys, so this write order must match createFromParcel field for field; the
     * filter writes its own fields inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeString(timetableToken)
            filter.writeToParcel(dest, flags)
            writeString(journeyToken)
            // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (isOutboundJourney) 1 else 0)
            writeString(id)
        }

    companion object CREATOR : Parcelable.Creator<TimetableJourneyParameter> {
        override fun createFromParcel(parcel: Parcel): TimetableJourneyParameter =
            parcel.run {
                TimetableJourneyParameter(
                    timetableToken = readString()!!,
                    filter = TimetableFilter.CREATOR.createFromParcel(this),
                    journeyToken = readString()!!,
                    isOutboundJourney = readInt() != 0,
                    id = readString()!!,
                )
            }

        override fun newArray(size: Int): Array<TimetableJourneyParameter?> = arrayOfNulls(size)
    }
}
