/*
 * Holds compartment prices for a journey and passes them between Android components as a
 * Parcelable. Prices are grouped per journey part, and lookups either pick the part whose route
 * matches a timetable segment or search every compartment for a price token. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: a presence flag with the
 * cheapest compartment, then the journey parts through SjParceler, then the property token.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.util.SjParceler

data class SJAPICompartmentsPrices(
    val cheapestCompartment: SJAPICheapestCompartmentPrice?,
    val journeyParts: ImmutableList<SJAPICompartmentJourneyPart>,
    val compartmentPropertyToken: String?) : Parcelable {
    /**
     * Prices count as present exactly when a cheapest compartment was supplied, and journeyParts
     * is not consulted.
     */
    val hasPrices: Boolean get() = cheapestCompartment != null

    /**
     * Throws NoSuchElementException if no journey part's route matches the segment.
     */
    fun getJourneyPartForSegment(segment: SJAPITimetableJourney.Segment): SJAPICompartmentJourneyPart =
        journeyParts.first { it.compartmentRoute matches segment }

    /**
     * Scans the parts in order and returns the first compartment hit for the token, or null if no
     * compartment has it.
     */
    operator fun get(priceToken: String): SJAPIPriceInformation? =
        journeyParts.asSequence()
            .flatMap { it.compartments.asSequence() }
            .mapNotNull { it[priceToken] }
            .firstOrNull()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cheapestCompartment == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            cheapestCompartment.writeToParcel(dest, flags)
        }
        with(SjParceler) { journeyParts.write(dest, flags) }
        dest.writeString(compartmentPropertyToken)
    }

    class Creator : Parcelable.Creator<SJAPICompartmentsPrices> {
        override fun createFromParcel(source: Parcel): SJAPICompartmentsPrices = SJAPICompartmentsPrices(
            cheapestCompartment = if (source.readInt() == 0) null else SJAPICheapestCompartmentPrice.CREATOR.createFromParcel(source),
            journeyParts = SjParceler.create(source) as ImmutableList<SJAPICompartmentJourneyPart>,
            compartmentPropertyToken = source.readString()
        )

        override fun newArray(size: Int): Array<SJAPICompartmentsPrices?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SJAPICompartmentsPrices> = Creator()
    }
}
