/*
 * Wraps the list of stops that Moshi reads from the "Stop" JSON key, and parcels that list through
 * SjParceler's write and create helpers.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.util.SjParceler

data class ResRobotStops(
        @Json(name = "Stop")
        val stops: ImmutableList<ResRobotStop>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(SjParceler) { stops.write(out, flags) }
    }

    class Creator : Parcelable.Creator<ResRobotStops> {
        /**
         * Casts the result of SjParceler.create to a stop list, so this relies on writeToParcel
         * having written a list of ResRobotStop at this point in the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = ResRobotStops(SjParceler.create(parcel) as ImmutableList<ResRobotStop>)
        override fun newArray(size: Int) = arrayOfNulls<ResRobotStops>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResRobotStops> = Creator()
    }
}
