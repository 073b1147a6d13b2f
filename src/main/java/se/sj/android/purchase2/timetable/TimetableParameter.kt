/*
 * Declares the closed set of parcelable inputs for the timetable step. Every subclass must supply
 * the stations, purchase mode, default date, company contracts and earliest departure time.
 * Travellers, the outbound date, the promotion code, the pricing tokens and the token, booking,
 * contract-key and cart strings may be null.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseMode

/**
 * Being sealed, its subclasses must sit in this package and module, so a when over them can be
 * exhaustive.
 */
sealed class TimetableParameter : Parcelable {
    abstract val fromStationId: String
    abstract val toStationId: String
    abstract val mode: PurchaseMode
    abstract val travellers: List<Traveller>?
    abstract val defaultDate: LocalDate
    abstract val isOutboundJourney: Boolean
    abstract val outboundJourneyDate: LocalDate?
    abstract val fabFlow: Boolean
    abstract val promotionCode: String?
    abstract val pricingTokens: Map<String, SJAPIPricingToken>?
    abstract val companyContracts: ImmutableList<QualifiedCompanyContract>
    abstract val earliestDepartureTime: LocalDateTime
    abstract val selectedJourneyToken: String?
    abstract val bookedJourney: String?
    abstract val companyContractKey: String?
    abstract val cartToken: String?
}
