/*
 * Carries one timetable alternative: the event ids it relates to, its departure and arrival
 * locations, a type string and its own journeys. It is parcelled field by field. createFromParcel
 * reads the values back in the same order writeToParcel writes them, so the two must change
 * together.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import se.sj.android.util.SjParceler.create
import se.sj.android.util.SjParceler.write

data class SJAPITimetableAlternative(
        val eventIds: ImmutableSet<String>,
        val departureLocation: RequiredBasicObject,
        val arrivalLocation: RequiredBasicObject,
        val type: String,
        val journeys: ImmutableList<SJAPITimetableJourney>
) : Parcelable {

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SJAPITimetableAlternative> {
        /**
         * The casts rely on the values written by the matching write calls. The type is read with
         * !!, which holds because writeToParcel always writes a non-null String.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SJAPITimetableAlternative = SJAPITimetableAlternative(
                create(parcel) as ImmutableSet<String>,
                RequiredBasicObject.CREATOR.createFromParcel(parcel),
                RequiredBasicObject.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                create(parcel) as ImmutableList<SJAPITimetableJourney>
        )

        override fun newArray(size: Int): Array<SJAPITimetableAlternative?> = arrayOfNulls(size)
    }

    /**
     * Each location delegates to RequiredBasicObject's own parcelling. Its CREATOR reads it back
     * from the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        eventIds.write(parcel, flags)
        departureLocation.writeToParcel(parcel, flags)
        arrivalLocation.writeToParcel(parcel, flags)
        parcel.writeString(type)
        journeys.write(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPITimetableAlternative> = Creator()
    }

}
