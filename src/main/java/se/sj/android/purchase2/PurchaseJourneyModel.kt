/*
 * Declares the data source the purchase screens use: streams of travellers, journeys, prices,
 * options, placements, stations and food looked up by timetable, journey or pricing tokens, plus
 * calls that record the chosen journey, price and compartment. Six lookups wrap their values in
 * DataResult, so a failure can arrive as an item; the rest emit plain values, persist answers once
 * through a Single, and convertJourney returns its result directly.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.DataResult

/** Model for the purchase flow. */
interface PurchaseJourneyModel {
	fun observeTraveller(traveller: PurchaseJourneyTravellerParameter): Observable<PurchaseJourneyTraveller>
	val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
	fun observeNonChildrenInLapTravellers(): Observable<ImmutableList<Traveller>>
	fun persist(traveller: PurchaseJourneyTravellerParameter): Single<PurchaseJourneyTravellerParameter>
	/**
	 * outboundJourney defaults to true, so callers pass it only for the other direction.
	 */
	fun observeJourney(timetableToken: String, journeyToken: String, filter: SJAPITimetableFilterParameter, outboundJourney: Boolean = true): Observable<DataResult<TimetableJourney>>
	/**
	 * Takes the same keys as observeJourney, but yields the API type SJAPITimetableJourney instead
	 * of TimetableJourney.
	 */
	fun observeSJAPIJourney(timetableToken: String, journeyToken: String, filter: SJAPITimetableFilterParameter): Observable<DataResult<SJAPITimetableJourney>>
	fun observePrices(token: PriceFetchToken, mode: PurchaseMode, isFlex: Boolean, excludeComfortClass: Boolean): Observable<TimetablePrices>
	fun observeIncludedOptionIds(journeyToken: String): Observable<ImmutableList<String>>
	fun observePickCompartmentParameter(pricingToken: String, timetableToken: String, journeyToken: String, timetableFilter: TimetableFilter, mode: PurchaseMode, isFlex: Boolean, departureTime: LocalDateTime): Observable<DataResult<PickCompartmentParameter>>
	fun observeBookingDeadline(departureTime: LocalDateTime): Observable<BookingDeadlineState>
	/**
	 * A success may carry null price information, so callers must check the value as well as the
	 * result.
	 */
	fun observeSJAPIPriceInformation(token: PriceFetchToken, mode: PurchaseMode): Observable<DataResult<SJAPIPriceInformation?>>
	fun observeSJAPIJourneyPrices(token: PriceFetchToken, mode: PurchaseMode): Observable<DataResult<SJAPIJourneyPrices>>
	fun observePlacements(journeyToken: String): Observable<DataResult<List<Placement>>>
	fun observeSJAPIOptions(journeyToken: String): Observable<SJAPIOptions>
	fun addJourneyParameter(timetableToken: String, timetableFilter: TimetableFilter, journeyToken: String, selectedJourneyToken: String? = null, isOutboundJourney: Boolean = true)
	fun addSelectedPrice(selectedJourneyToken: String?, priceParameter: PriceTokenParameter)
	fun saveCompartmentResult(pickCompartmentResult: PickCompartmentResult, pricingToken: String, journeyToken: String, selectedJourneyToken: String?, isOutboundJourney: Boolean)
	/**
	 * The Optional may be empty, so callers must handle a missing station.
	 */
	fun observeStation(stationId: String): Observable<Optional<Station>>
	fun observeFoodOptions(journeyToken: String): Observable<FoodOptions>
	/**
	 * Returns synchronously; because hasAlternateRoute follows a defaulted parameter and has no
	 * default of its own, keeping isOutboundJourney's default means passing the later arguments by
	 * name.
	 */
	fun convertJourney(journey: SJAPITimetableJourney, informationRules: SJAPIInformationRules, isOutboundJourney: Boolean = true, hasAlternateRoute: Boolean, timetableRushHour: SJAPITimetable.SJAPIRushHour?): TimetableJourney
}
