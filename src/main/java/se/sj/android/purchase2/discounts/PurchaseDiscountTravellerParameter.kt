/*
 * Parcelable value holding the inputs for choosing a discount: consumer category, from and to
 * station ids, an optional traveller, an optional company contract key and a start date.
 * writeToParcel and CREATOR must write and read the fields in the same order, or every later field
 * is read from the wrong bytes. The traveller is preceded by an int flag (0 for null, 1 for
 * present) because its own parcelling cannot represent null. swapStations gives the reverse
 * direction without mutating the original.
 */
package se.sj.android.purchase2.discounts

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDate

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

data class PurchaseDiscountTravellerParameter(
    val discountConsumerCategoryId: String?,
    val fromStationId: String?,
    val toStationId: String?,
    val traveller: PurchaseJourneyTravellerParameter?,
    val companyContractKey: String? = null,
    val startDate: LocalDate? = null,
) : Parcelable {

    /**
     * Returns a copy with only the two station ids exchanged; all other fields, including
     * startDate, are kept.
     */
    fun swapStations(): PurchaseDiscountTravellerParameter = copy(
        fromStationId = toStationId,
        toStationId = fromStationId,
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseDiscountTravellerParameter>
            = object : Parcelable.Creator<PurchaseDiscountTravellerParameter> {
                override fun createFromParcel(parcel: Parcel): PurchaseDiscountTravellerParameter =
                    PurchaseDiscountTravellerParameter(
                        discountConsumerCategoryId = parcel.readString(),
                        fromStationId = parcel.readString(),
                        toStationId = parcel.readString(),
                        traveller = when (parcel.readInt()) {
                            // A flag of 0 means writeToParcel saw a null traveller; any other
                            // value means a nested traveller follows in the parcel.
                            0 -> null
                            else -> PurchaseJourneyTravellerParameter.CREATOR.createFromParcel(parcel)
                        },
                        companyContractKey = parcel.readString(),
                        startDate = parcel.readSerializable() as LocalDate?,
                    )

                override fun newArray(size: Int): Array<PurchaseDiscountTravellerParameter?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(discountConsumerCategoryId)
        out.writeString(fromStationId)
        out.writeString(toStationId)
        // The local val lets the compiler smart-cast the nullable property to non-null in the else
        // branch.
        when (val finalTraveller = traveller) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                finalTraveller.writeToParcel(out, flags)
            }
        }
        out.writeString(companyContractKey)
        // LocalDate is written via Java serialization, so createFromParcel casts readSerializable
        // back to LocalDate?.
        out.writeSerializable(startDate)
    }
}
