/*
 * Carries the inputs for a purchase timetable search and can be passed between Android components
 * as a Parcelable. The default departure time and default date come from the current clock in the
 * zone that DateUtils returns, at the moment each instance is built. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order. Any
 * field that is added, removed or reordered must be changed in both places, or every later read
 * lands on the wrong bytes.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler

data class PurchaseTimetableParameter(
        override val pricingTokens: Map<String, SJAPIPricingToken>? = null,
        override val bookedJourney: String? = null,
        override val cartToken: String? = null,
        override val fromStationId: String,
        override val toStationId: String,
        val alternateFromStationId: String? = null,
        val alternateToStationId: String? = null,
        override val selectedJourneyToken: String? = null,
        override val companyContractKey: String? = null,
        override val companyContracts: ImmutableList<QualifiedCompanyContract> = ImmutableList.of(),
        override val promotionCode: String? = null,
        override val earliestDepartureTime: LocalDateTime = LocalDateTime.now(ZoneId.of(DateUtils.getSJZoneId().id)),
        override val defaultDate: LocalDate = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)),
        override val outboundJourneyDate: LocalDate? = null,
        override val fabFlow: Boolean = false,
        override val isOutboundJourney: Boolean = true,
        override val travellers: List<Traveller>? = null
) : TimetableParameter() {

    /**
     * This class always reports PURCHASE, whatever its fields hold.
     */
    override val mode: PurchaseMode
        get() = PurchaseMode.PURCHASE

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null map is written as a single 0. A non-null map is written as 1, then its size, then
        // each key followed by its token. For example, two tokens give 1, 2, key, token, key,
        // token.
        if (pricingTokens == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pricingTokens.size)
            pricingTokens.forEach {
                parcel.writeString(it.key)
                parcel.writeParcelable(it.value, flags)
            }
        }
        parcel.writeString(bookedJourney)
        parcel.writeString(cartToken)
        parcel.writeString(fromStationId)
        parcel.writeString(toStationId)
        parcel.writeString(alternateFromStationId)
        parcel.writeString(alternateToStationId)
        parcel.writeString(selectedJourneyToken)
        parcel.writeString(companyContractKey)
        // These values are written by the SjParceler extension functions. The reader must call
        // SjParceler.create at the same position to consume them.
        with(SjParceler) { companyContracts.write(parcel, flags) }
        parcel.writeString(promotionCode)
        with(SjParceler) { earliestDepartureTime.write(parcel, flags) }
        with(SjParceler) { defaultDate.write(parcel, flags) }
        with(SjParceler) { outboundJourneyDate.write(parcel, flags) }
        // Booleans are stored as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (fabFlow) 1 else 0)
        parcel.writeInt(if (isOutboundJourney) 1 else 0)
        // The travellers list uses the same flag-then-size framing as pricingTokens. Each
        // Traveller writes itself inline through writeToParcel.
        if (travellers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(travellers.size)
            travellers.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PurchaseTimetableParameter> {
        override fun createFromParcel(parcel: Parcel) = PurchaseTimetableParameter(
                pricingTokens = if (parcel.readInt() == 0) null else (1..parcel.readInt()).map {
                    // The !! throws if a key or token comes back null, so a malformed parcel fails
                    // here.
                    parcel.readString()!! to parcel.readParcelable<SJAPIPricingToken>(PurchaseTimetableParameter::class.java.classLoader)!!
                }.toMap(),
                bookedJourney = parcel.readString(),
                cartToken = parcel.readString(),
                fromStationId = parcel.readString()!!,
                toStationId = parcel.readString()!!,
                alternateFromStationId = parcel.readString(),
                alternateToStationId = parcel.readString(),
                selectedJourneyToken = parcel.readString(),
                companyContractKey = parcel.readString(),
                companyContracts = SjParceler.create(parcel) as ImmutableList<QualifiedCompanyContract>,
                promotionCode = parcel.readString(),
                earliestDepartureTime = SjParceler.create(parcel) as LocalDateTime,
                defaultDate = SjParceler.create(parcel) as LocalDate,
                outboundJourneyDate = SjParceler.create(parcel) as LocalDate?,
                fabFlow = parcel.readInt() != 0,
                isOutboundJourney = parcel.readInt() != 0,
                travellers = if (parcel.readInt() == 0) null else (1..parcel.readInt()).map {
                    // Travellers were written with writeToParcel and not writeParcelable, so no
                    // class name precedes them. They must be read with Traveller.CREATOR directly.
                    Traveller.CREATOR.createFromParcel(parcel)
                }.toMutableList()
        )

        override fun newArray(size: Int): Array<PurchaseTimetableParameter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurchaseTimetableParameter> = Creator()
    }
}
