/*
 * Declares what a ticket-list presenter reads beyond the base tickets model: multiride streams,
 * commute data, banners, travel mode, and lookups from a ticket number to its segment or barcode.
 * Continuous data comes as Observables, while one-shot lookups return Maybe or Single. Callers
 * must therefore handle an absent result either as an empty Maybe or as an empty Optional.
 */
package se.sj.android.ticket.mvp

import android.graphics.Bitmap

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.TravelMode
import se.sj.android.ticket.MultirideItem

interface TicketsListModel : TicketsModel {
	val collapsedMultirides: Observable<List<CollapsedMultiride>>
	val currentMultiride: Maybe<CollapsedMultiride>
	/**
	 * Optional carries the absence of commute data inside the stream, because RxJava 2 streams
	 * cannot emit null.
	 */
	val activeCommuteData: Observable<Optional<CTMDataWrapper>>
	val trafficInfoIsDownBanner: Observable<Optional<InformationBanner>>
	val hasUsedTickets: Observable<Boolean>

	fun getMultiride(ticketId: String): Maybe<CollapsedMultiride>
	fun getStationsFromMultiRide(item: MultirideItem): Observable<Pair<Station, Station>>
	fun renderBarcode(multiride: Multiride): Maybe<Bitmap>
	fun refreshMultirideBarcode(ticketNumber: String, allowedToSwitchMobileDevice: Boolean): Maybe<Multiride>
	/**
	 * When no segment matches the ticket, the result is an empty Optional rather than an error.
	 */
	fun findSegmentForTicket(ticketNumber: String): Single<Optional<SimpleSegment>>
	val commuterTicketInformation: Maybe<Set<String>>
	fun getPurchaseParameter(discount: UsableDiscount): Single<PurchaseJourneyParameter>
	fun markBookingInfoMessagesRead()
	val commuteDataObservable: Observable<List<CTMData>>

	fun observeActiveTravelMode(): Observable<TravelMode>
	val hasPossibleRebookValue: Observable<Boolean>
}
