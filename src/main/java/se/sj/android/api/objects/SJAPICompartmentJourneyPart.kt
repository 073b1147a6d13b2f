/*
 * Groups the compartments offered on one route with the token of the cheapest available price.
 * Lookup by compartment type scans the list. Parcelling writes and reads the three values in one
 * fixed order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.util.SjParceler

data class SJAPICompartmentJourneyPart(
    val compartments: ImmutableList<SJAPICompartment>,
    val cheapestAvailablePriceToken: String?,
    val compartmentRoute: SJAPICompartmentRoute,
) : Parcelable {

    operator fun get(compartmentType: String): SJAPICompartment {
        // Throws NoSuchElementException when no compartment has the given type. If several share a
        // type, the first in list order is returned.
        return compartments.first { it.compartmentType == compartmentType }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is list, then nullable token, then route, and the creator reads them back in
        // that sequence. The token can be written and restored as null.
        with(SjParceler) { compartments.write(dest, flags) }
        dest.writeString(cheapestAvailablePriceToken)
        compartmentRoute.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SJAPICompartmentJourneyPart> {
        override fun createFromParcel(parcel: Parcel): SJAPICompartmentJourneyPart = parcel.run {
            SJAPICompartmentJourneyPart(
                compartments = SjParceler.create(this) as ImmutableList<SJAPICompartment>,
                cheapestAvailablePriceToken = readString(),
                compartmentRoute = SJAPICompartmentRoute.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<SJAPICompartmentJourneyPart?> = arrayOfNulls(size)
    }
}
