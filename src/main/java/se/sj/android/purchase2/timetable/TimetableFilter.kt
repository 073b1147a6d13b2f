/*
 * Describes the journey-search filter and turns it into three other forms: an API parameter, an
 * analytics label of the changes from the defaults, and a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The companion presets are
 * copies of DEFAULT with one field changed.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.parameters.SJAPITimetableFilterParameter

/**
 * Filter options for journey search.
 */
data class TimetableFilter(
    val showOnlySJTrains: Boolean = false,
    val showOnlyDirectJourneys: Boolean = false,
    val hideHighSpeedTrains: Boolean = true,
    val hideBuses: Boolean = true,
    val showExpressBuses: Boolean = false,
    val viaStationId: String? = null,
    val pureSJ: Boolean = false,
    var filterClickedAtLeastOnce: Boolean = false,
) : Parcelable {

    /**
     * Data-class equality covers every constructor property, so a set viaStationId or
     * filterClickedAtLeastOnce also makes this false.
     */
    fun isDefault(): Boolean = this == DEFAULT

    /**
     * The label lists only the five toggles that differ from DEFAULT, so viaStationId and pureSJ
     * never appear. For example, showOnlyDirectJourneys=true and hideBuses=false give
     * "showOnlyDirectJourneys=true,hideBuses=false". It is empty when none differ.
     */
    fun toUserSelectedAnalyticsLabel(): String {
        val changes = ArrayList<String>()

        if (showOnlySJTrains != DEFAULT.showOnlySJTrains) changes += "showOnlySjTrains=$showOnlySJTrains"
        if (showOnlyDirectJourneys != DEFAULT.showOnlyDirectJourneys) changes += "showOnlyDirectJourneys=$showOnlyDirectJourneys"
        if (hideHighSpeedTrains != DEFAULT.hideHighSpeedTrains) changes += "hideHighSpeedTrains=$hideHighSpeedTrains"
        if (hideBuses != DEFAULT.hideBuses) changes += "hideBuses=$hideBuses"
        if (showExpressBuses != DEFAULT.showExpressBuses) changes += "showExpressBuses=$showExpressBuses"

        return changes.joinToString(",")
    }

    /**
     * This is built once at construction from six of the flags. viaStationId and
     * filterClickedAtLeastOnce are not passed.
     */
    val filterParameter: SJAPITimetableFilterParameter = SJAPITimetableFilterParameter(
        showOnlySJTrains,
        showOnlyDirectJourneys,
        hideHighSpeedTrains,
        hideBuses,
        showExpressBuses,
        pureSJ,
    )

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0. writeString keeps a null viaStationId as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showOnlySJTrains) 1 else 0)
        parcel.writeInt(if (showOnlyDirectJourneys) 1 else 0)
        parcel.writeInt(if (hideHighSpeedTrains) 1 else 0)
        parcel.writeInt(if (hideBuses) 1 else 0)
        parcel.writeInt(if (showExpressBuses) 1 else 0)
        parcel.writeString(viaStationId)
        parcel.writeInt(if (pureSJ) 1 else 0)
        parcel.writeInt(if (filterClickedAtLeastOnce) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimetableFilter> = Creator()

        @JvmField
        val DEFAULT = TimetableFilter()

        /**
         * MOVINGO differs from DEFAULT only in showing high-speed trains.
         */
        @JvmField
        val MOVINGO = DEFAULT.copy(hideHighSpeedTrains = false)

        @JvmField
        val REBOOKING = DEFAULT.copy(showOnlySJTrains = false)

        /**
         * CHANGE_DEPARTURE differs from DEFAULT only in setting pureSJ.
         */
        @JvmField
        val CHANGE_DEPARTURE = DEFAULT.copy(pureSJ = true)
    }

    class Creator : Parcelable.Creator<TimetableFilter> {
        /**
         * This reads in the order writeToParcel wrote. Any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): TimetableFilter {
            return TimetableFilter(
                showOnlySJTrains = parcel.readInt() != 0,
                showOnlyDirectJourneys = parcel.readInt() != 0,
                hideHighSpeedTrains = parcel.readInt() != 0,
                hideBuses = parcel.readInt() != 0,
                showExpressBuses = parcel.readInt() != 0,
                viaStationId = parcel.readString(),
                pureSJ = parcel.readInt() != 0,
                filterClickedAtLeastOnce = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TimetableFilter?> = arrayOfNulls(size)
    }
}
