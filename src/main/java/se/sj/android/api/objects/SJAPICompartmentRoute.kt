/*
 * Gives the start and end locations that a set of compartment offers covers. It adds a check
 * against a journey route and Parcelable support.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPICompartmentRoute(
    val startLocation: RequiredBasicObject,
    val endLocation: RequiredBasicObject,
) : Parcelable {

    /**
     * Returns true only when both ends are equal to the route's departure and arrival locations. A
     * reversed route does not match.
     */
    infix fun matches(route: SJAPIRoute): Boolean {
        return startLocation == route.departureLocation && endLocation == route.arrivalLocation
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Start is written before end, and the creator reads them back in that same order.
        // Changing either side alone would swap the two locations.
        startLocation.writeToParcel(dest, flags)
        endLocation.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SJAPICompartmentRoute> {
        override fun createFromParcel(parcel: Parcel): SJAPICompartmentRoute = parcel.run {
            SJAPICompartmentRoute(
                startLocation = RequiredBasicObject.CREATOR.createFromParcel(this),
                endLocation = RequiredBasicObject.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<SJAPICompartmentRoute?> = arrayOfNulls(size)
    }
}
