/*
 * Declares what the booking summary needs from its data layer, as a single interface with no state
 * of its own. Most reads are RxJava Observable or Single streams keyed by a journey token, a
 * ServiceGroupElementKey or a PriceFetchToken. The add, save and remove methods are plain
 * synchronous calls. Absent values appear as nullable returns or Optional emissions.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.LocalDateTime

import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.TimetableJourneyParameter
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.DataResult

interface BookingSummaryModel : PresenterModel {

	/**
	 * The nullable return lets callers tell when no parameter is held for the given token.
	 */
	fun getJourneyParameter(selectedJourneyToken: String): TimetableJourneyParameter?
	fun observeJourneyDetails(
		journeyToken: String,
		serviceGroupElementKey: ServiceGroupElementKey? = null,
		isOutbound: Boolean = true,
		purchaseMode: PurchaseMode
	): Observable<DataResult<JourneyDetails>>
	/**
	 * Emits a map from each requested segment key to the seat options for that segment.
	 */
	fun observePlacements(journeyToken: String, segmentKeys: List<ServiceGroupElementKey>, mode: PurchaseMode): Observable<Map<ServiceGroupElementKey, BookingSummaryItem.SeatOptions>>
	/**
	 * The key may be null, and absence is emitted as an Optional because RxJava 2 streams cannot
	 * emit null.
	 */
	fun observeSegmentDetails(serviceGroupElementKey: ServiceGroupElementKey?): Observable<Optional<SegmentDetails>>
	/**
	 * Stores details under the segment key. The getter below reads by that same key and returns
	 * null when nothing matches.
	 */
	fun addSegmentDetails(serviceGroupElementKey: ServiceGroupElementKey, segmentDetails: SegmentDetails, journeyToken: String)
	fun getSegmentDetails(serviceGroupElementKey: ServiceGroupElementKey): SegmentDetails?
	fun getDisturbance(): Disturbance?
	fun selectedSJAPITimetableJourneys(): Observable<ImmutableList<DataResult<SJAPITimetableJourney>>>
	/**
	 * A Single, so it yields one Optional banner and completes, unlike the ongoing Observable
	 * properties.
	 */
	val secondClassCalmBanner: Single<Optional<InformationBanner>>
	val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
	fun observeOptions(journeyToken: String): Observable<FoodOptions>
	fun observeIncludedOptionIds(journeyToken: String): Observable<ImmutableList<String>>
	fun savePlacementResult(result: OptionsFragmentResult)
	fun observeBookingDeadlineState(departureTime: LocalDateTime): Observable<BookingDeadlineState>

	fun getSelectedJourneys(): Observable<ImmutableList<DataResult<TimetableJourney>>>

	/**
	 * DataResult wraps a nullable payload, so a result can carry no price information.
	 */
	fun observeSJAPIPriceInformation(token: PriceFetchToken, mode: PurchaseMode): Observable<DataResult<SJAPIPriceInformation?>>
	fun getSelectedPrices(): Observable<ImmutableList<PriceTokenParameter>>
	fun addSelectedPrice(priceParameter: PriceTokenParameter)
	/**
	 * Takes the same token and mode as the call above but emits TimetablePrices instead of the raw
	 * API object.
	 */
	fun observePrice(token: PriceFetchToken, mode: PurchaseMode): Observable<TimetablePrices>

	fun observeStation(stationId: String): Observable<Optional<Station>>

	fun getPricingToken(journeyToken: String): String

	fun addJourneyParameter(timetableToken: String, timetableFilter: TimetableFilter, journeyToken: String, isOutboundJourney: Boolean)

	fun removeJourney(journeyToken: String)

	/**
	 * Takes the caller's company-contract flag as input, so the answer is a stream rather than a
	 * fixed value.
	 */
	fun repeatBookingPossible(hasCompanyContract: Boolean): Observable<Boolean>
	fun observeTravellers(): Observable<ImmutableList<Traveller>>
}
