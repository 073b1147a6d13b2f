/*
 * Bundles the inputs for picking a compartment into one Parcelable value: journey prices, an
 * optional selected price, an optional earlier segment choice, travellers, sales category
 * validities, a flag for hiding the full flex price, two optional tokens and the departure time.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. The companion CREATOR hands the Creator to Android's parcel machinery. Any
 * field that is added or reordered must change both methods together.
 */
package se.sj.android.purchase2.compartment

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPISalesCategoriesValidity
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.util.SjParceler

data class PickCompartmentParameter(
        val prices: SJAPIJourneyPrices,
        val selectedPrice: SJAPIPriceInformation?,
        val previouslySelectedCompartment: SegmentDetails?,
        val consumers: ImmutableList<Traveller>,
        val salesCategoriesValidities: List<SJAPISalesCategoriesValidity>,
        val hideFullFlexPrice: Boolean,
        val journeyToken: String? = null,
        val pricingToken: String? = null,
        val departureTime: LocalDateTime
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are positional in the parcel, so each write here must match the read at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(prices, flags)
        parcel.writeParcelable(selectedPrice, flags)
        parcel.writeParcelable(previouslySelectedCompartment, flags)
        with(SjParceler) { consumers.write(parcel, flags) }
        // The size prefix tells the reader how many entries follow; for example, two validities
        // write 2 and then two parcelables.
        parcel.writeInt(salesCategoriesValidities.size)
        for (validity in salesCategoriesValidities) {
            parcel.writeParcelable(validity, flags)
        }
        // The flag is stored as an int (true gives 1, false gives 0), and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (hideFullFlexPrice) 1 else 0)
        parcel.writeString(journeyToken)
        parcel.writeString(pricingToken)
        // Java serialization carries the LocalDateTime, which is cast back on read.
        parcel.writeSerializable(departureTime)
    }

    class Creator : Parcelable.Creator<PickCompartmentParameter> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PickCompartmentParameter {
            // The !! throws if the prices slot holds null.
            val prices = parcel.readParcelable<SJAPIJourneyPrices>(PickCompartmentParameter::class.java.classLoader)!!
            val selectedPrice = parcel.readParcelable<SJAPIPriceInformation?>(PickCompartmentParameter::class.java.classLoader)
            val previouslySelectedCompartment = parcel.readParcelable<SegmentDetails>(PickCompartmentParameter::class.java.classLoader)
            // The result is cast without a type check, which the Suppress annotation above covers.
            val consumers = SjParceler.create(parcel) as ImmutableList<Traveller>

            // A count of zero yields an empty list and no parcelable reads.
            val spoV2Size = parcel.readInt()
            val salesCategoriesValidities = ArrayList<SJAPISalesCategoriesValidity>(spoV2Size)
            repeat(spoV2Size) {
                salesCategoriesValidities.add(parcel.readParcelable(PickCompartmentParameter::class.java.classLoader)!!)
            }

            val hideFullFlexPrice = parcel.readInt() != 0

            val journeyToken = parcel.readString()
            val pricingToken = parcel.readString()
            val departureTime = parcel.readSerializable() as LocalDateTime

            return PickCompartmentParameter(prices, selectedPrice, previouslySelectedCompartment, consumers, salesCategoriesValidities, hideFullFlexPrice, journeyToken, pricingToken, departureTime)
        }

        override fun newArray(size: Int): Array<out PickCompartmentParameter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<PickCompartmentParameter> = Creator()
    }
}
