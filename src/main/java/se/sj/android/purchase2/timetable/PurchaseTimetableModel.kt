/*
 * Defines the data contract behind the timetable purchase screen: the filter, search data per
 * date, a timetable built from that search data, recording of journey, price and compartment
 * choices, and lookups for the calendar range, rush hour banner, loyalty membership and prices.
 * Streams wrap their results in DataResult, so callers receive Loading, Failure or Success states.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

import kotlin.Pair

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.DataResult

interface PurchaseTimetableModel: PresenterModel {

    fun getFilter(): TimetableFilter

    fun observeSearchData(date: LocalDate, filter: TimetableFilter): Observable<DataResult<SearchData>>

    /**
     * Each success pairs the timetable with the SearchData it was built for, so the caller never
     * has to match the two up itself.
     */
    fun observeTimetable(date: LocalDate, filter: TimetableFilter, includeDeparted: Boolean): Observable<DataResult<Pair<SearchData, ModelTimetable>>>

    /**
     * Add an individual journeyParameter.
     */
    fun addJourneyParameter(timetableToken: String, filter: TimetableFilter, journeyToken: String, selectedJourneyToken: String?, isOutboundJourney: Boolean = true)

    fun addSelectedPrice(selectedJourneyToken: String?, priceTokenParameter: PriceTokenParameter)

    /**
     * Unlike addJourneyParameter, isOutboundJourney has no default here and must always be given.
     */
    fun saveCompartmentResult(pickCompartmentResult: PickCompartmentResult, pricingToken: String, journeyToken: String, selectedJourneyToken: String?, isOutboundJourney: Boolean)

    fun observePickCompartmentParameter(pricingToken: String, timetableToken: String, journeyToken: String,
                                        timetableFilter: TimetableFilter, mode: PurchaseMode, isFlex: Boolean, departureTime: LocalDateTime): Observable<DataResult<PickCompartmentParameter>>

    fun getAllowedCalenderRange(): Observable<Pair<LocalDate, LocalDate>>

    fun getRushHourBanner(): Single<Optional<RushHourBanner>>

    fun getLoyaltyMembership(): ObservableSource<Optional<TimetableLoyaltyMembership>>

    /**
     * Answers at once rather than as a stream, unlike observePrice below.
     */
    fun isPriceCached(token: PriceFetchToken): Boolean

    fun observePrice(token: PriceFetchToken, mode: PurchaseMode): Observable<TimetablePrices>
}
