/*
 * Holds one bed offer from a journey search: its bed type, comfort offers, starting prices and
 * price flags. It is flattened to and from an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel walk the fields in one fixed order, so any added, removed or reordered
 * field must change in both. Otherwise every later value is read from the wrong position. preview
 * assembles a sample with three sleeper comfort offers.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

data class BedOffer(
    val bedType: BedType,
    val comfortOffers: List<ComfortOffer>,
    val available: Boolean,
    val pointPriceFrom: PointPrice?,
    val priceFrom: Price?,
    val hasCorporatePrice: Boolean,
    val isTravelPassApplied: Boolean,
    val hasLastMinutePrice: Boolean,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val usps: List<Usp>?,
    val hasEmployeeTravelPassDiscount: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BedOffer> = Creator()

        /**
         * The preview is available, has point and money prices and night-train USPs, and sets
         * every other flag to false.
         */
        fun preview(bedType: BedType = BedType.Sleeper) = BedOffer(
            bedType,
            listOf(
                ComfortOffer.preview(CompartmentComfort.SleeperSecondShared),
                ComfortOffer.preview(CompartmentComfort.SleeperSecondPrivate),
                ComfortOffer.preview(CompartmentComfort.SleeperFirstPrivate),
            ),
            true,
            PointPrice.preview(),
            Price.preview(),
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            Usp.previewsNightTrain(),
            false
        )
    }

    class Creator : Parcelable.Creator<BedOffer> {
        override fun createFromParcel(parcel: Parcel): BedOffer {
            // bedType was written with writeParcelable, which records its class so the matching
            // subtype's CREATOR is found. The class loader resolves that class, and !! throws if a
            // null was written.
            val bedType = parcel.readParcelable<BedType>(BedOffer::class.java.classLoader)!!
            val comfortOffersCount = parcel.readInt()
            // Comfort offers are stored as a count followed by each offer's own fields with no
            // class header. They are read back with ComfortOffer.CREATOR directly, one per count.
            val comfortOffers = ArrayList<ComfortOffer>(comfortOffersCount)
            for (i in 0 until comfortOffersCount) {
                comfortOffers.add(ComfortOffer.CREATOR.createFromParcel(parcel))
            }
            // Booleans travel as ints. The writer uses only 1 and 0, and the reader treats any
            // non-zero value as true.
            val available = parcel.readInt() != 0
            // The nullable prices come back as null when null was written.
            val pointPriceFrom = parcel.readParcelable<PointPrice>(BedOffer::class.java.classLoader)
            val priceFrom = parcel.readParcelable<Price>(BedOffer::class.java.classLoader)
            val hasCorporatePrice = parcel.readInt() != 0
            val isTravelPassApplied = parcel.readInt() != 0
            val hasLastMinutePrice = parcel.readInt() != 0
            val hasPromotionPrice = parcel.readInt() != 0
            val hasPromotionNonDiscount = parcel.readInt() != 0
            val hasFamilyPrice = parcel.readInt() != 0
            val hasInterRailPrice = parcel.readInt() != 0
            // This first int is a presence marker, 0 for null and 1 otherwise, not the list size.
            // The size follows only when the marker is non-zero. An empty list is written as 1, 0
            // and read back as an empty list, while null stays null.
            val uspsCount = parcel.readInt()
            val usps = if (uspsCount == 0) {
                null
            } else {
                val uspsSize = parcel.readInt()
                ArrayList<Usp>(uspsSize).apply {
                    for (i in 0 until uspsSize) {
                        // Each Usp is read through the creator that parcelableCreator finds for
                        // the Usp class, matching the Usp.writeToParcel calls on the writing side.
                        add(parcelableCreator<Usp>().createFromParcel(parcel))
                    }
                }
            }
            // This is the last field, read after the usps block so it lines up with the final
            // write.
            val hasEmployeeTravelPassDiscount = parcel.readInt() != 0
            return BedOffer(
                bedType,
                comfortOffers,
                available,
                pointPriceFrom,
                priceFrom,
                hasCorporatePrice,
                isTravelPassApplied,
                hasLastMinutePrice,
                hasPromotionPrice,
                hasPromotionNonDiscount,
                hasFamilyPrice,
                hasInterRailPrice,
                usps,
                hasEmployeeTravelPassDiscount
            )
        }

        override fun newArray(size: Int): Array<BedOffer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bedType, flags)
        // The size goes first so the reader knows how many offers to read.
        parcel.writeInt(comfortOffers.size)
        comfortOffers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeParcelable(pointPriceFrom, flags)
        parcel.writeParcelable(priceFrom, flags)
        parcel.writeInt(if (hasCorporatePrice) 1 else 0)
        parcel.writeInt(if (isTravelPassApplied) 1 else 0)
        parcel.writeInt(if (hasLastMinutePrice) 1 else 0)
        parcel.writeInt(if (hasPromotionPrice) 1 else 0)
        parcel.writeInt(if (hasPromotionNonDiscount) 1 else 0)
        parcel.writeInt(if (hasFamilyPrice) 1 else 0)
        parcel.writeInt(if (hasInterRailPrice) 1 else 0)
        // A null list writes only the 0 marker, so usps of null and of listOf() produce 0 and 1, 0
        // respectively.
        if (usps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usps.size)
            usps.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasEmployeeTravelPassDiscount) 1 else 0)
    }
}
