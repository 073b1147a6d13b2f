/*
 * Describes a restriction between two locations and checks whether a Route joins them. Both
 * endpoints are parcelled inline, start first, then end.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class RouteRestriction(
    val startLocation: RequiredBasicObject,
    val endLocation: RequiredBasicObject
) : Parcelable {

    fun appliesTo(route: Route): Boolean {
        val from = route.departureLocation?.id
        val to = route.arrivalLocation?.id
        // Matches in either direction, so a route from A to B or from B to A fits a restriction
        // from A to B. A null departure or arrival id matches no endpoint, because the endpoint
        // ids are non-null.
        return (from == startLocation.id && to == endLocation.id) || (from == endLocation.id && to == startLocation.id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        startLocation.writeToParcel(dest, flags)
        endLocation.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<RouteRestriction> {
        override fun createFromParcel(parcel: Parcel): RouteRestriction = RouteRestriction(
            RequiredBasicObject.CREATOR.createFromParcel(parcel),
            RequiredBasicObject.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RouteRestriction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RouteRestriction.Creator()
    }
}
