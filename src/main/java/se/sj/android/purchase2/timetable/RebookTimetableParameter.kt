/*
 * Carries the inputs for a rebooking timetable search and moves them through a Parcel.
 * writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so adding, removing or reordering a field means changing both methods
 * together. Nullable collections start with a 0/1 presence flag and then a count, booleans travel
 * as ints, and the contract list and dates go through SjParceler.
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
 * The earliestDepartureTime and defaultDate defaults are taken from the clock in the
 * DateUtils.getSJZoneId zone when the object is built. The rebooking fields at the end have no
 * defaults and must always be supplied.
 */
data class RebookTimetableParameter(
    override val pricingTokens: Map<String, SJAPIPricingToken>? = null,
    override val fromStationId: String,
    override val toStationId: String,
    override val selectedJourneyToken: String? = null,
    override val companyContractKey: String? = null,
    override val companyContracts: ImmutableList<QualifiedCompanyContract> = ImmutableList.of(),
    override val promotionCode: String? = null,
    override val earliestDepartureTime: LocalDateTime = LocalDateTime.now(ZoneId.of(DateUtils.getSJZoneId().id)),
    override val defaultDate: LocalDate = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)),
    /**
     * Departure date of the outbound journey
     */
    override val outboundJourneyDate: LocalDate? = null,

    override val fabFlow: Boolean = false,

    override val isOutboundJourney: Boolean = true,
    override val travellers: List<Traveller>? = null,
    override val cartToken: String? = null,
    override val bookedJourney: String? = null,
    override val mode: PurchaseMode = PurchaseMode.REBOOKING,

    val rebookAmount: Double,
    val repayAmount: Double,

    val isFlex: Boolean,
    val excludeComfortClass: Boolean,
    val departureLocation: RequiredBasicObject,
    val arrivalLocation: RequiredBasicObject
) : TimetableParameter(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is 0 for null; otherwise 1, the size, then a key string and a token for each
        // entry. For example, two tokens are written as 1, 2, k1, t1, k2, t2.
        pricingTokens.let { map ->
            if (map == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(map.size)
                for ((key, value) in map) {
                    dest.writeString(key)
                    dest.writeParcelable(value, flags)
                }
            }
        }
        dest.writeString(fromStationId)
        dest.writeString(toStationId)
        dest.writeString(selectedJourneyToken)
        dest.writeString(companyContractKey)
        // with(SjParceler) puts its write extension in scope; the reader restores these values
        // with SjParceler.create and a cast.
        with(SjParceler) { companyContracts.write(dest, flags) }
        dest.writeString(promotionCode)
        with(SjParceler) { earliestDepartureTime.write(dest, flags) }
        with(SjParceler) { defaultDate.write(dest, flags) }
        with(SjParceler) { outboundJourneyDate.write(dest, flags) }
        dest.writeInt(if (fabFlow) 1 else 0)
        dest.writeInt(if (isOutboundJourney) 1 else 0)
        // Each traveller is written inline through writeToParcel rather than writeParcelable, so
        // no class name precedes it and the reader must call Traveller.CREATOR directly.
        travellers.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (traveller in it) {
                    traveller.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(cartToken)
        dest.writeString(bookedJourney)
        // The mode is stored by enum name and read back with valueOf, which throws if the name
        // matches no PurchaseMode constant.
        dest.writeString(mode.name)
        dest.writeDouble(rebookAmount)
        dest.writeDouble(repayAmount)
        dest.writeInt(if (isFlex) 1 else 0)
        dest.writeInt(if (excludeComfortClass) 1 else 0)
        // The casts throw ClassCastException if the RequiredBasicObject instance does not also
        // implement Parcelable.
        dest.writeParcelable(departureLocation as Parcelable, flags)
        dest.writeParcelable(arrivalLocation as Parcelable, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RebookTimetableParameter> = object : Parcelable.Creator<RebookTimetableParameter> {
            // Suppresses warnings for the unchecked casts of the map and the contract list below.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RebookTimetableParameter {
                val pricingTokens: Map<String, SJAPIPricingToken>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Keys and values are typed nullable because readString and readParcelable
                    // return nullable values. The LinkedHashMap keeps entries in the order they
                    // were written.
                    val pricingTokensMap = LinkedHashMap<String?, SJAPIPricingToken?>(size)
                    for (i in 0 until size) {
                        pricingTokensMap[parcel.readString()] = parcel.readParcelable(RebookTimetableParameter::class.java.classLoader)
                    }
                    // The cast only relabels the type and checks no element, so a null key or
                    // token would pass through unnoticed.
                    pricingTokensMap as Map<String, SJAPIPricingToken>
                }
                // The !! throws if a null was written; the constructor requires both station ids
                // to be non-null.
                val fromStationId: String = parcel.readString()!!
                val toStationId: String = parcel.readString()!!
                val selectedJourneyToken: String? = parcel.readString()
                val companyContractKey: String? = parcel.readString()
                val companyContracts = SjParceler.create(parcel) as ImmutableList<QualifiedCompanyContract>
                val promotionCode: String? = parcel.readString()
                val earliestDepartureTime = SjParceler.create(parcel) as LocalDateTime
                val defaultDate = SjParceler.create(parcel) as LocalDate
                // The nullable cast lets a null outboundJourneyDate round-trip.
                val outboundJourneyDate: LocalDate? = SjParceler.create(parcel) as LocalDate?
                val fabFlow: Boolean = parcel.readInt() != 0
                val isOutboundJourney: Boolean = parcel.readInt() != 0

                // Mirrors the writer: a flag, then a count, then that many inline travellers.
                val travellers: MutableList<Traveller>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val travellersList = ArrayList<Traveller>(size)
                    for (i in 0 until size) {
                        travellersList.add(Traveller.CREATOR.createFromParcel(parcel))
                    }
                    travellersList
                }

                val cartToken: String? = parcel.readString()
                val bookedJourney: String? = parcel.readString()
                val purchaseMode = PurchaseMode.valueOf(parcel.readString()!!)
                val rebookAmount = parcel.readDouble()
                val repayAmount = parcel.readDouble()
                val isFlex = parcel.readInt() != 0
                val excludeComfortClass = parcel.readInt() != 0

                val departureLocation = parcel.readParcelable<Parcelable>(RebookTimetableParameter::class.java.classLoader) as RequiredBasicObject
                val arrivalLocation = parcel.readParcelable<Parcelable>(RebookTimetableParameter::class.java.classLoader) as RequiredBasicObject

                // Arguments are positional and must follow the constructor's parameter order;
                // purchaseMode fills the mode parameter.
                return RebookTimetableParameter(pricingTokens, fromStationId, toStationId, selectedJourneyToken, companyContractKey, companyContracts, promotionCode, earliestDepartureTime, defaultDate, outboundJourneyDate, fabFlow, isOutboundJourney, travellers, cartToken, bookedJourney, purchaseMode, rebookAmount, repayAmount, isFlex, excludeComfortClass, departureLocation, arrivalLocation)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<RebookTimetableParameter?> = arrayOfNulls(size)
        }
    }
}
