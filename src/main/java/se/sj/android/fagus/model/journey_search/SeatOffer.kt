/*
 * Carries a journey seat offer across an Android Parcel and rebuilds it from one. writeToParcel
 * writes the two starting prices, then the three comfort-class offers each behind an int presence
 * flag, then the eight booleans as ints. Creator.createFromParcel reads the same values in the
 * same order, so adding, removing or reordering a field must be done in both methods. The
 * companion also exposes the CREATOR and a preview instance built from the other types' preview
 * factories.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

/**
 * Represents a seat offer, containing starting prices and the offers per comfort class
 */
data class SeatOffer(
    val priceFrom: Price?,
    val pointPriceFrom: PointPrice?,
    val secondClass: ClassOffer?,
    val secondClassCalm: ClassOffer?,
    val firstClass: ClassOffer?,
    val hasCorporatePrice: Boolean,
    val isTravelPassApplied: Boolean,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasInterRailPrice: Boolean,
    val hasLastMinutePrice: Boolean,
    val hasFamilyPrice: Boolean,
    val hasEmployeeTravelPassDiscount: Boolean
) : Parcelable {

    /**
     * Zero means no special contents such as file descriptors are declared for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records the class name, which is why the reader uses readParcelable
        // with a class loader for these two prices.
        dest.writeParcelable(priceFrom, flags)
        dest.writeParcelable(pointPriceFrom, flags)
        // Each class offer is written as a 0 or 1 flag followed, only when 1, by the offer's own
        // fields. For example, a null secondClass with a non-null firstClass writes 0, then 1 plus
        // the body for secondClassCalm, then 1 plus the body for firstClass.
        if (secondClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondClass.writeToParcel(dest, flags)
        }
        if (secondClassCalm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondClassCalm.writeToParcel(dest, flags)
        }
        if (firstClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstClass.writeToParcel(dest, flags)
        }
        // Booleans are stored as one int each, 1 or 0. The reader treats any nonzero value as
        // true, so this block and the reader's boolean reads must stay in the same order.
        dest.writeInt((if (hasCorporatePrice) 1 else 0))
        dest.writeInt((if (isTravelPassApplied) 1 else 0))
        dest.writeInt((if (hasPromotionPrice) 1 else 0))
        dest.writeInt((if (hasPromotionNonDiscount) 1 else 0))
        dest.writeInt((if (hasInterRailPrice) 1 else 0))
        dest.writeInt((if (hasLastMinutePrice) 1 else 0))
        dest.writeInt((if (hasFamilyPrice) 1 else 0))
        dest.writeInt((if (hasEmployeeTravelPassDiscount) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatOffer> = Creator()

        /**
         * Builds an instance with all three comfort classes filled and every flag false.
         */
        fun preview(): SeatOffer {
            return SeatOffer(
                priceFrom = Price.preview(),
                pointPriceFrom = PointPrice.preview(),
                secondClass = ClassOffer.preview(Comfort.SecondClass),
                secondClassCalm = ClassOffer.preview(Comfort.SecondClassCalm),
                firstClass = ClassOffer.preview(Comfort.FirstClass),
                hasCorporatePrice = false,
                isTravelPassApplied = false,
                hasPromotionPrice = false,
                hasPromotionNonDiscount = false,
                hasInterRailPrice = false,
                hasLastMinutePrice = false,
                hasFamilyPrice = false,
                hasEmployeeTravelPassDiscount = false,
            )
        }
    }

    class Creator : Parcelable.Creator<SeatOffer> {

        /**
         * Reads mirror writeToParcel; ClassOffer fields are rebuilt via parcelableCreator<ClassOffer>() because
         * they were written inline without a class name.
         */
        override fun createFromParcel(parcel: Parcel): SeatOffer {
            return SeatOffer(
                priceFrom = parcel.readParcelable(SeatOffer::class.java.classLoader),
                pointPriceFrom = parcel.readParcelable(SeatOffer::class.java.classLoader),
                secondClass = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ClassOffer>().createFromParcel(parcel)
                },
                secondClassCalm = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ClassOffer>().createFromParcel(parcel)
                },
                firstClass = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ClassOffer>().createFromParcel(parcel)
                },
                hasCorporatePrice = parcel.readInt() != 0,
                isTravelPassApplied = parcel.readInt() != 0,
                hasPromotionPrice = parcel.readInt() != 0,
                hasPromotionNonDiscount = parcel.readInt() != 0,
                hasInterRailPrice = parcel.readInt() != 0,
                hasLastMinutePrice = parcel.readInt() != 0,
                hasFamilyPrice = parcel.readInt() != 0,
                hasEmployeeTravelPassDiscount = parcel.readInt() != 0,
            )
        }

        /**
         * Needed by the Creator interface for typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<SeatOffer?> {
            return arrayOfNulls(size)
        }
    }
}
