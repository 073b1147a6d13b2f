/*
 * Holds the inputs for picking a journey price: origin and destination stations with optional
 * alternates, departure time, company contracts, promotion code, timetable and pricing tokens,
 * purchase mode and several flags. It is passed around as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the fields one by one in the same fixed order. Any field that is
 * added, removed or reordered must change in both places.
 */
package se.sj.android.purchase2.pickprice

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDateTime
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.util.SjParceler

/**
 * The selected journey token and cart token default to null, isOutboundJourney to true and
 * isRebooking to false, so only callers that differ from these need to pass them.
 */
data class PickJourneyPriceParameter(
    val fromStationId: String,
    val toStationId: String,
    val alternateFromStationId: String?,
    val alternateToStationId: String?,
    val departureTime: LocalDateTime,
    val companyContractKey: String?,
    val companyContracts: ImmutableList<QualifiedCompanyContract>,
    val promotionCode: String?,
    val timetableToken: String,
    val timetableFilter: TimetableFilter,
    val pricingToken: String,
    val journeyToken: String,
    val selectedJourneyToken: String? = null,
    val isOutboundJourney: Boolean = true,
    val isRebooking: Boolean = false,
    val cartToken: String? = null,
    val mode: PurchaseMode,
    val isFlex: Boolean,
    val excludeComfortClass: Boolean,
    val hasStandardPlus: Boolean
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, because Parcel stores
     * no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromStationId)
        out.writeString(toStationId)
        out.writeString(alternateFromStationId)
        out.writeString(alternateToStationId)
        // LocalDateTime goes in through Java serialization, and the reader casts readSerializable
        // back to LocalDateTime.
        out.writeSerializable(departureTime)
        out.writeString(companyContractKey)
        // The contract list is written through the SjParceler extension and read back with
        // SjParceler.create plus an unchecked cast to the list type.
        with(SjParceler) { companyContracts.write(out, flags) }
        out.writeString(promotionCode)
        out.writeString(timetableToken)
        // The filter writes its fields inline with no class header, so the reader must call
        // TimetableFilter.CREATOR directly at this same position.
        timetableFilter.writeToParcel(out, flags)
        out.writeString(pricingToken)
        out.writeString(journeyToken)
        out.writeString(selectedJourneyToken)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isOutboundJourney) 1 else 0)
        out.writeInt(if (isRebooking) 1 else 0)
        out.writeString(cartToken)
        // The enum is stored by constant name, so on read, PurchaseMode.valueOf throws
        // IllegalArgumentException if that name no longer exists.
        out.writeString(mode.name)
        out.writeInt(if (isFlex) 1 else 0)
        out.writeInt(if (excludeComfortClass) 1 else 0)
        out.writeInt(if (hasStandardPlus) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PickJourneyPriceParameter> = object : Parcelable.Creator<PickJourneyPriceParameter> {
            // The !! reads are for non-null properties, and each throws NullPointerException if
            // the parcel holds null at that spot.
            override fun createFromParcel(parcel: Parcel): PickJourneyPriceParameter {
                return PickJourneyPriceParameter(
                    fromStationId = parcel.readString()!!,
                    toStationId = parcel.readString()!!,
                    alternateFromStationId = parcel.readString(),
                    alternateToStationId = parcel.readString(),
                    departureTime = parcel.readSerializable() as LocalDateTime,
                    companyContractKey = parcel.readString(),
                    companyContracts = (SjParceler.create(parcel) as ImmutableList<QualifiedCompanyContract>),
                    promotionCode = parcel.readString(),
                    timetableToken = parcel.readString()!!,
                    timetableFilter = TimetableFilter.CREATOR.createFromParcel(parcel),
                    pricingToken = parcel.readString()!!,
                    journeyToken = parcel.readString()!!,
                    selectedJourneyToken = parcel.readString(),
                    isOutboundJourney = parcel.readInt() != 0,
                    isRebooking = parcel.readInt() != 0,
                    cartToken = parcel.readString(),
                    mode = PurchaseMode.valueOf(parcel.readString()!!),
                    isFlex = parcel.readInt() != 0,
                    excludeComfortClass = parcel.readInt() != 0,
                    hasStandardPlus = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PickJourneyPriceParameter?> {
                return arrayOfNulls(size)
            }
        }

    }

}
