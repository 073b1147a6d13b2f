/*
 * Models the price cell of a timetable as a sealed hierarchy: every variant carries class,
 * seat-or-bed type and flexibility, and only Available adds the bookable price details. Available
 * is Parcelable by hand, so writeToParcel and Creator.createFromParcel must handle the same fields
 * in the same order, with enums stored by name and booleans as 1 or 0.
 */
package se.sj.android.purchase2.ui

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.objects.Price

sealed class TimetablePrice {
    abstract val priceClass: PriceClass
    abstract val priceType: PriceType
    abstract val flexibility: Flexibility

    enum class PriceClass {
        STANDARD,
        STANDARD_PLUS,
        COMFORT
    }

    enum class PriceType {
        SEAT,
        BED
    }

    enum class Flexibility {
        /**
         * Each constant fixes its own onlyAppliesToSJ value: false for NONE, true for both
         * REBOOKABLE and REFUNDABLE.
         */
        NONE {
            override val onlyAppliesToSJ: Boolean = false
        },
        REBOOKABLE {
            override val onlyAppliesToSJ: Boolean = true
        },
        REFUNDABLE {
            override val onlyAppliesToSJ: Boolean = true
        };

        abstract val onlyAppliesToSJ: Boolean
    }

    data class NotAvailable(
        override val priceClass: PriceClass,
        override val priceType: PriceType,
        override val flexibility: Flexibility
    ) : TimetablePrice()

    data class SoldOut(
        override val priceClass: PriceClass,
        override val priceType: PriceType,
        override val flexibility: Flexibility
    ) : TimetablePrice()

    data class Available(
        override val priceClass: PriceClass,
        override val priceType: PriceType,
        override val flexibility: Flexibility,
        val priceToken: String?,
        val price: Price,
        val isDiscounted: Boolean,
        val loyaltyCampaignEarning: Int,
        val isLastMinute: Boolean,
        val isSelected: Boolean = false,
        val hasFamilyDiscount: Boolean,
        val canAfford: Boolean,
        val isAffectedByCompanyAgreement: Boolean
    ) : TimetablePrice(), Parcelable {

        /**
         * Only a positive earning counts, so zero or a negative value gives false.
         */
        val hasLoyaltyCampaignEarning: Boolean = loyaltyCampaignEarning > 0

        /**
         * True only when the price reports both isPointsPrice and hasMoney.
         */
        val hasAdditionalPrice: Boolean = price.isPointsPrice && price.hasMoney

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Enums go in by name and come back through valueOf, so renaming a constant makes
            // reading an older parcel throw IllegalArgumentException.
            parcel.writeString(priceClass.name)
            parcel.writeString(priceType.name)
            parcel.writeString(flexibility.name)
            // A null token is written as is, and readString returns null for it.
            parcel.writeString(priceToken)
            parcel.writeParcelable(price, flags)
            parcel.writeInt(if (isDiscounted) 1 else 0)
            parcel.writeInt(loyaltyCampaignEarning)
            parcel.writeInt(if (isLastMinute) 1 else 0)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (hasFamilyDiscount) 1 else 0)
            parcel.writeInt(if (canAfford) 1 else 0)
            parcel.writeInt(if (isAffectedByCompanyAgreement) 1 else 0)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Available> {
            override fun createFromParcel(parcel: Parcel): Available =
                Available(
                    PriceClass.valueOf(parcel.readString()!!),
                    PriceType.valueOf(parcel.readString()!!),
                    Flexibility.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readParcelable<Price>(Available::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<Available?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Available> = Creator()
        }
    }
}
