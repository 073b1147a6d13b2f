/*
 * Declares what a presenter needs for the in-travel-mode use case. Values that change over time
 * come as Observable streams, banner lookups come as one-shot Singles, and plain calls report
 * events or start effects. Values that may be absent come wrapped in Optional, because RxJava 2
 * streams cannot carry null.
 */
package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant
import java.time.ZonedDateTime

import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.intravelmode.models.ItmDepartureInfo
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.informationbanner.InformationBanner

/**
 * Model for the In Travel Mode use case.
 */
interface InTravelModeModel : PresenterModel {

    fun observeItmOpenedOrClosed(): Observable<Boolean>

    fun onInTravelModeOpened()

    fun onInTravelModeClosed()

    fun observeLoyaltyCard(): Observable<Optional<SJAPILoyaltyCard>>

    fun observeJourney(orderId: String, journeyId: String): Observable<Optional<SimpleJourney>>

    fun observeIsJourneyActiveTravelMode(): Observable<Boolean>

    fun observeArrivalStationDepartureInfo(journey: SimpleJourney): Observable<ItmDepartureInfo>

    /* The same as the previous method but only when the ITM is open. */
    fun observeArrivalStationDepartureInfoWhenItmOpen(journey: SimpleJourney): Observable<ItmDepartureInfo>

    fun scheduleSurvey(journeyId: String, arrivalTime: Instant)

    fun canOpenWifiSettings(): Boolean

    /**
     * Results are a String-to-Int map for the span between the two dates, and an empty Optional
     * stands for no map.
     */
    fun getLoyaltyEarningsPerTicket(firstDate: ZonedDateTime, lastDate: ZonedDateTime): Observable<Optional<ImmutableMap<String, Int>>>

    /**
     * A Single gives one result and then completes, unlike the Observable banner stream below,
     * which can keep emitting.
     */
    fun getSecondClassCalmBanner(): Single<Optional<InformationBanner>>

    fun getInformationBanner(): Single<Optional<InformationBanner>>

    fun getTrafficInfoIsDownBanner(): Observable<Optional<InformationBanner>>

    fun observeNextJourney(): Observable<Optional<SimpleJourney>>

    fun removeOrder(orderId: String)

    fun observeFromStationLocalTrafficTicketPurchaseFlowParameter(journey: SimpleJourney): Observable<Optional<PurchaseParameter>>

    fun observeToStationLocalTrafficTicketPurchaseFlowParameter(journey: SimpleJourney): Observable<Optional<PurchaseParameter>>

    /**
     * The flag tells the model whether the shown content carried sign info.
     */
    fun onWsisShown(wsisHasSignInfo: Boolean)
}
