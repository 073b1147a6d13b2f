/*
 * Declares the data access a pick-price presenter needs. Banners and operator texts come as
 * one-shot Single results wrapped in Optional. Prices, travellers, timetable journeys,
 * cancelled-train timetables and compartment parameters come as Observable streams. The remaining
 * calls record the user's chosen journey, price and compartment keyed by tokens.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.ticket.shared.model.OperatorTravelInfoPurchase
import se.sj.android.traffic.models.TimetableStationLookupResult
import se.sj.android.traffic.models.TimetableStationsLookups
import se.sj.android.util.DataResult

interface PickJourneyPriceModel : PresenterModel {
    fun getRushHourBanner(): Single<Optional<RushHourBanner>>
    fun getSecondClassCalmBanner(): Single<Optional<InformationBanner>>
    fun getOperatorTravelInfo(): Single<Optional<OperatorTravelInfoPurchase>>

    /**
     * Takes the compartment choice together with the tokens that identify its price and journey,
     * so it can be tied to one journey leg.
     */
    fun saveCompartmentResult(
        pickCompartmentResult: PickCompartmentResult,
        pricingToken: String,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean
    )

    /**
     * Takes the pricing token and the journey token separately; implementations may join them into
     * one key.
     */
    fun observePrices(
        pricingToken: String,
        journeyToken: String,
        mode: PurchaseMode,
        isFlex: Boolean,
        excludeComfortClass: Boolean
    ): Observable<TimetablePrices>

    fun observeTravellers(): Observable<ImmutableList<PurchaseJourneyTraveller>>
    fun observeActualTimetablesForCancelledAlerts(
        timetableStationsLookups: TimetableStationsLookups
    ): Observable<List<TimetableStationLookupResult>>

    /**
     * Synchronous flag, so the caller can decide before subscribing whether
     * observeActualTimetablesForCancelledAlerts is needed at all.
     */
    fun purchaseFlowCheckCancelledTrainsEnabled(): Boolean
    fun observeTimetableJourney(
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter
    ): Observable<DataResult<TimetableJourney>>

    /**
     * isOutboundJourney defaults to true, so callers that omit it record an outbound leg;
     * overrides inherit this default.
     */
    fun addJourneyParameter(
        timetableToken: String,
        timetableFilter: TimetableFilter,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean = true
    )

    fun addSelectedPrice(
        selectedJourneyToken: String?,
        priceParameter: PriceTokenParameter
    )

    fun observePickCompartmentParameter(
        pricingToken: String,
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter,
        mode: PurchaseMode,
        isFlex: Boolean,
        departureTime: LocalDateTime
    ): Observable<DataResult<PickCompartmentParameter>>
}
