/*
 * Carries the state for showing a timetable when an existing departure is being changed, and turns
 * it into an Android Parcel and back. writeToParcel writes the fields one after another, and
 * CREATOR.createFromParcel reads them back in exactly the same order. Any field that is added,
 * removed or moved must therefore be changed on both sides together. Nullable collections get a
 * 0/1 presence int before their count. The contract list and the dates go through SjParceler.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler

/**
 * Only timetableToken, departureLocation and arrivalLocation are not inherited from
 * TimetableParameter, and none of the three has a default.
 */
data class ChangeDepartureTimetableParameter constructor(
        override val pricingTokens: MutableMap<String, SJAPIPricingToken>? = null,
        override val fromStationId: String,
        override val toStationId: String,
        override val selectedJourneyToken: String? = null,
        override val companyContractKey: String? = null,
        override val companyContracts: ImmutableList<QualifiedCompanyContract> = ImmutableList.of(),
        override val promotionCode: String? = null,
        override val earliestDepartureTime: LocalDateTime = LocalDateTime.now(ZoneId.of(DateUtils.getSJZoneId().id)),
        override val defaultDate: LocalDate = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)),
        override val outboundJourneyDate: LocalDate? = null,
        override val fabFlow: Boolean = false,
        override val isOutboundJourney: Boolean = true,
        override val travellers: List<Traveller>? = null,
        override val cartToken: String? = null,
        override val bookedJourney: String? = null,
        val timetableToken: String,
        val departureLocation: RequiredBasicObject,
        val arrivalLocation: RequiredBasicObject
) : TimetableParameter() {

    /**
     * Fixed to CHANGE whatever the constructor receives, so it is never written to the parcel.
     */
    override val mode: PurchaseMode
        get() = PurchaseMode.CHANGE

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable collections are prefixed with a 0/1 presence flag
        if (pricingTokens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the entries so the reader can size its map and loop. For
            // example, two tokens give 1, 2, key, token, key, token.
            dest.writeInt(pricingTokens!!.size)
            for ((key, value) in pricingTokens!!) {
                dest.writeString(key)
                dest.writeParcelable(value, flags)
            }
        }
        dest.writeString(fromStationId)
        dest.writeString(toStationId)
        dest.writeString(selectedJourneyToken)
        dest.writeString(companyContractKey)
        // Must stay paired with the SjParceler.create call at the same position in
        // createFromParcel.
        with(SjParceler) { companyContracts.write(dest, flags) }
        dest.writeString(promotionCode)
        with(SjParceler) { earliestDepartureTime.write(dest, flags) }
        with(SjParceler) { defaultDate.write(dest, flags) }
        with(SjParceler) { outboundJourneyDate.write(dest, flags) }
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (fabFlow) 1 else 0)
        dest.writeInt(if (isOutboundJourney) 1 else 0)
        if (travellers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(travellers.size)
            for (traveller in travellers) {
                // No class name is written, so the reader rebuilds each entry through
                // Traveller.CREATOR.
                traveller.writeToParcel(dest, flags)
            }
        }
        dest.writeString(cartToken)
        dest.writeString(bookedJourney)
        dest.writeString(timetableToken)
        // writeParcelable records the concrete class, so readParcelable can recreate it before it
        // is cast back to RequiredBasicObject.
        dest.writeParcelable(departureLocation as Parcelable, flags)
        dest.writeParcelable(arrivalLocation as Parcelable, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeDepartureTimetableParameter> = object : Parcelable.Creator<ChangeDepartureTimetableParameter> {
            override fun createFromParcel(source: Parcel): ChangeDepartureTimetableParameter {
                var pricingTokens: MutableMap<String, SJAPIPricingToken>? = null
                // A 0 flag leaves the map null, which stays distinct from an empty map written
                // with flag 1 and count 0.
                if (source.readInt() != 0) {
                    val pricingTokensCount = source.readInt()
                    // LinkedHashMap keeps the tokens in the order they were written.
                    val readTokens = LinkedHashMap<String?, SJAPIPricingToken?>(pricingTokensCount)
                    for (i in 0 until pricingTokensCount) {
                        readTokens.put(source.readString(), source.readParcelable<SJAPIPricingToken>(ChangeDepartureTimetableParameter::class.java.classLoader))
                    }
                    pricingTokens = readTokens as MutableMap<String, SJAPIPricingToken>
                }
                // These fields are non-null in the constructor, so a null read here throws
                // NullPointerException.
                val fromStationId = source.readString()!!
                val toStationId = source.readString()!!
                val selectedJourneyToken = source.readString()
                val companyContractKey = source.readString()
                val companyContracts = SjParceler.create(source) as ImmutableList<QualifiedCompanyContract>
                val promotionCode = source.readString()
                val earliestDepartureTime = SjParceler.create(source) as LocalDateTime
                val defaultDate = SjParceler.create(source) as LocalDate
                // The nullable cast lets an absent outbound date come back as null.
                val outboundJourneyDate = SjParceler.create(source) as LocalDate?
                val fabFlow = source.readInt() != 0
                val isOutboundJourney = source.readInt() != 0
                var travellers: MutableList<Traveller>? = null
                if (source.readInt() != 0) {
                    val travellersSize = source.readInt()
                    travellers = ArrayList(travellersSize)
                    for (i in 0 until travellersSize) {
                        travellers.add(Traveller.CREATOR.createFromParcel(source))
                    }
                }
                val cartToken = source.readString()
                val bookedJourney = source.readString()
                // Read after cartToken and bookedJourney, matching the write order.
                val timetableToken = source.readString()!!
                val departureLocation = source.readParcelable<Parcelable>(ChangeDepartureTimetableParameter::class.java.classLoader) as RequiredBasicObject
                val arrivalLocation = source.readParcelable<Parcelable>(ChangeDepartureTimetableParameter::class.java.classLoader) as RequiredBasicObject
                // Arguments are passed by position, so this order must follow the constructor's
                // parameter order.
                return ChangeDepartureTimetableParameter(pricingTokens, fromStationId, toStationId, selectedJourneyToken, companyContractKey, companyContracts, promotionCode, earliestDepartureTime, defaultDate, outboundJourneyDate, fabFlow, isOutboundJourney, travellers, cartToken, bookedJourney, timetableToken, departureLocation, arrivalLocation)
            }

            override fun newArray(size: Int): Array<ChangeDepartureTimetableParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
