/*
 * Wraps the Leg array of a ResRobot response in an immutable list and parcels it through
 * SjParceler's list support.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.util.SjParceler

data class ResRobotLegList(
        @param:Json(name = "Leg") val legList: ImmutableList<ResRobotLeg>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write extension comes from SjParceler's scope, which with brings into reach.
        with(SjParceler) { legList.write(dest, flags) }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ResRobotLegList> {
            override fun createFromParcel(parcel: Parcel): ResRobotLegList =
                    ResRobotLegList(SjParceler.create(parcel) as ImmutableList<ResRobotLeg>)

            override fun newArray(size: Int): Array<ResRobotLegList?> = arrayOfNulls(size)
        }
    }
}
