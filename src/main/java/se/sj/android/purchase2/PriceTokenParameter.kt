/*
 * Holds the tokens and price choices for one selected journey price, with a flag for whether it is
 * the outbound leg, and makes them Parcelable. writeToParcel writes the fields in a fixed order,
 * storing enums by name, and CREATOR reads them back in that same order.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase2.ui.TimetablePrice

/**
 * id defaults to journeyToken, so two instances for the same journey share an id unless one is
 * passed explicitly.
 */
data class PriceTokenParameter(
    val priceToken: String?,
    val priceClass: TimetablePrice.PriceClass,
    val flexibility: TimetablePrice.Flexibility,
    val priceType: TimetablePrice.PriceType,
    val pricingToken: String,
    val journeyToken: String,
    val compartmentType: String? = null,
    override val id: String = journeyToken,
    val isOutboundJourney: Boolean
) : StateItem() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(priceToken)
            writeString(priceClass.name)
            writeString(flexibility.name)
            writeString(priceType.name)
            writeString(pricingToken)
            writeString(journeyToken)
            writeString(compartmentType)
            writeString(id)
            // The flag is stored as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isOutboundJourney) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PriceTokenParameter> = object : Parcelable.Creator<PriceTokenParameter> {

            override fun createFromParcel(input: Parcel): PriceTokenParameter {
                // The reads must follow the write order exactly. valueOf and !! throw if a
                // required string is null or is not a known enum name.
                return PriceTokenParameter(
                    priceToken = input.readString(),
                    priceClass = TimetablePrice.PriceClass.valueOf(input.readString()!!),
                    flexibility = TimetablePrice.Flexibility.valueOf(input.readString()!!),
                    priceType = TimetablePrice.PriceType.valueOf(input.readString()!!),
                    pricingToken = input.readString()!!,
                    journeyToken = input.readString()!!,
                    compartmentType = input.readString(),
                    id = input.readString()!!,
                    isOutboundJourney = input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PriceTokenParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
