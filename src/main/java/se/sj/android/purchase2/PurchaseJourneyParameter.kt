/*
 * Carries the options a purchase journey starts with (year card, stations, travellers, codes,
 * disturbance, order contact details, search date and discount) and moves them through an Android
 * Parcel. writeToParcel writes the twelve fields in declaration order, and
 * CREATOR.createFromParcel reads them back positionally in that same order, so the two must always
 * change together. Booleans travel as ints, the traveller list goes through SjParceler, and the
 * date is written as a Serializable.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate

import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.util.SjParceler

/**
 * Every parameter has a default, so a call with no arguments gives an empty traveller list, with
 * preFillFromStation true and determineShouldSwapStations false.
 */
data class PurchaseJourneyParameter @JvmOverloads constructor(
        val yearCardId: String? = null,
        val fromStationId: String? = null,
        val toStationId: String? = null,
        val travellers: ImmutableList<PurchaseJourneyTravellerParameter> = ImmutableList.of(),
        val promotionCode: String? = null,
        val companyContractKey: String? = null,
        val preFillFromStation: Boolean = true,
        val disturbance: Disturbance? = null,
        val contactInformationFromOrder: ContactInformationParameter? = null,
        val determineShouldSwapStations: Boolean = false,
        val searchDate: LocalDate? = null,
        val discountId: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseJourneyParameter> {
            override fun createFromParcel(parcel: Parcel): PurchaseJourneyParameter {
                // Constructor arguments are positional and must match the order of writeToParcel,
                // since a Parcel carries no field names.
                return PurchaseJourneyParameter(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        SjParceler.create(parcel) as ImmutableList<PurchaseJourneyTravellerParameter>,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readParcelable<Disturbance>(PurchaseJourneyParameter::class.java.classLoader),
                        parcel.readParcelable<ContactInformationParameter>(PurchaseJourneyParameter::class.java.classLoader),
                        parcel.readInt() != 0,
                        parcel.readSerializable() as LocalDate?,
                        parcel.readString())
            }

            // Returns an all-null array of the requested size, which the Parcelable framework
            // fills in.
            override fun newArray(size: Int): Array<PurchaseJourneyParameter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(yearCardId)
        parcel.writeString(fromStationId)
        parcel.writeString(toStationId)
        // with(SjParceler) brings its write extension into scope for the traveller list.
        with(SjParceler) { travellers.write(parcel, flags) }
        parcel.writeString(promotionCode)
        parcel.writeString(companyContractKey)
        // Written as 1 or 0 and read back with != 0, so true round-trips as 1 to true.
        parcel.writeInt((if (preFillFromStation) 1 else 0))
        parcel.writeParcelable(disturbance, flags)
        parcel.writeParcelable(contactInformationFromOrder, flags)
        parcel.writeInt((if (determineShouldSwapStations) 1 else 0))
        parcel.writeSerializable(searchDate)
        parcel.writeString(discountId)
    }
}
