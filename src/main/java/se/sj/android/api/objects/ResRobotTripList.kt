/*
 * Wraps the trip list that Moshi reads from the "Trip" JSON key, and parcels that list through
 * SjParceler's list helpers.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.util.SjParceler

data class ResRobotTripList(
        @Json(name = "Trip")
        val tripList: ImmutableList<ResRobotTrip>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(SjParceler) { tripList.write(out, flags) }
    }

    class Creator : Parcelable.Creator<ResRobotTripList> {
        /**
         * Casts the result of SjParceler.create to a trip list, which holds only if writeToParcel
         * wrote this part of the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = ResRobotTripList(SjParceler.create(parcel) as ImmutableList<ResRobotTrip>)
        override fun newArray(size: Int) = arrayOfNulls<ResRobotTripList>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResRobotTripList> = Creator()
    }
}
