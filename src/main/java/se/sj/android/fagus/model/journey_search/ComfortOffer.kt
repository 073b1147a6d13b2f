/*
 * Holds one comfort class offer from a journey search, with a FlexibilityOffer for each of the
 * three flexibility tiers and flags for which price kinds apply. It implements Parcelable by hand:
 * writeToParcel writes every field in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Nested Price, PointPrice and
 * CompartmentComfort values go through writeParcelable, while the FlexibilityOffer and Usp values
 * write their fields inline. preview builds a filled sample offer.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

data class ComfortOffer(
            val comfortType: CompartmentComfort,
            val available: Boolean,
            val priceFrom: Price?,
            val pointPriceFrom: PointPrice?,
            val noFlex: FlexibilityOffer,
            val semiFlex: FlexibilityOffer,
            val fullFlex: FlexibilityOffer,
            val isSharedCompartment: Boolean,
            val hasCorporatePrice: Boolean,
            val isTravelPassApplied: Boolean,
            val hasPromotionPrice: Boolean,
            val hasPromotionNonDiscount: Boolean,
            val hasInterRailPrice: Boolean,
            val hasFamilyPrice: Boolean,
            val hasLastMinutePrice: Boolean,
            val usps: List<Usp>?,
            val compartmentInformationType: String?,
            val hasEmployeeTravelPassDiscount: Boolean
) : Parcelable {

    /**
     * Taken only from the noFlex tier. A null size there becomes an empty string, so callers never
     * see null.
     */
    val compartmentSize: String
        get() = noFlex.compartmentSize.orEmpty()

    /**
     * Joins the information type and the comfort code with an underscore, so "SJNIGHT" with a code
     * of C gives "SJNIGHT_C". It is null whenever compartmentInformationType is null.
     */
    val compartmentResourceIdentifier: String?
        get() = compartmentInformationType?.let { it + "_" + comfortType.code }

    /**
     * Arguments are read in exactly the order writeToParcel writes them, so adding, removing or
     * moving a field must be done in both places. Each Boolean comes back from an int, where any
     * nonzero value is true. The !! throws if a null comfort type was written.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<CompartmentComfort>(ComfortOffer::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readParcelable(ComfortOffer::class.java.classLoader),
            parcel.readParcelable(ComfortOffer::class.java.classLoader),
            FlexibilityOffer.CREATOR.createFromParcel(parcel),
            FlexibilityOffer.CREATOR.createFromParcel(parcel),
            FlexibilityOffer.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            // A zero flag marks a missing list, otherwise the size and items follow
            if (parcel.readInt() == 0) null else {
                // The count comes right after the presence flag and is used both to size the list
                // and to know how many Usp items to read.
                val size = parcel.readInt()
                ArrayList<Usp>(size).apply {
                    repeat(size) { add(parcelableCreator<Usp>().createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            parcel.readInt() != 0)

    override fun describeContents() = 0

    /**
     * with(dest) makes this the destination parcel, so the nested writeToParcel calls below append
     * to the same stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(comfortType, flags)
        writeInt(if (available) 1 else 0)
        writeParcelable(priceFrom, flags)
        writeParcelable(pointPriceFrom, flags)
        noFlex.writeToParcel(this, flags)
        semiFlex.writeToParcel(this, flags)
        fullFlex.writeToParcel(this, flags)
        writeInt(if (isSharedCompartment) 1 else 0)
        writeInt(if (hasCorporatePrice) 1 else 0)
        writeInt(if (isTravelPassApplied) 1 else 0)
        writeInt(if (hasPromotionPrice) 1 else 0)
        writeInt(if (hasPromotionNonDiscount) 1 else 0)
        writeInt(if (hasInterRailPrice) 1 else 0)
        writeInt(if (hasFamilyPrice) 1 else 0)
        writeInt(if (hasLastMinutePrice) 1 else 0)
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so null
        // and empty stay distinct after a round trip.
        usps.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    // Items are written without a class name, so the reader must build them with
                    // Usp's own creator rather than readParcelable.
                    it.writeToParcel(dest, flags)
                }
            }
        }
        writeString(compartmentInformationType)
        writeInt(if (hasEmployeeTravelPassDiscount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComfortOffer> {
            override fun createFromParcel(parcel: Parcel) = ComfortOffer(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComfortOffer>(size)
        }

        /**
         * Only the comfort type can be chosen. Every other value is fixed: available and shared,
         * with all price flags false.
         */
        fun preview(comfortType: CompartmentComfort =
                            CompartmentComfort.CouchettePrivate): ComfortOffer {
            val priceFrom = Price.preview()
            val pointPriceFrom = PointPrice.preview()

            val noFlex = FlexibilityOffer.preview(Flexibility.NoFlex)
            val semiFlex = FlexibilityOffer.preview(Flexibility.SemiFlex)
            val fullFlex = FlexibilityOffer.preview(Flexibility.FullFlex)

            val usps = Usp.previewsNightTrain()

            return ComfortOffer(
                    comfortType = comfortType,
                    available = true,
                    priceFrom = priceFrom,
                    pointPriceFrom = pointPriceFrom,
                    noFlex = noFlex,
                    semiFlex = semiFlex,
                    fullFlex = fullFlex,
                    isSharedCompartment = true,
                    hasCorporatePrice = false,
                    isTravelPassApplied = false,
                    hasPromotionPrice = false,
                    hasPromotionNonDiscount = false,
                    hasInterRailPrice = false,
                    hasFamilyPrice = false,
                    hasLastMinutePrice = false,
                    usps = usps,
                    compartmentInformationType = "SJNIGHT",
                    hasEmployeeTravelPassDiscount = false
            )
        }
    }
}
