/*
 * Declares the contract for scheduling, showing and recording in-app surveys and the Play Store
 * rating prompt. Most survey kinds follow one pattern: a schedule call with a URL, a show time and
 * an expiration; an observe stream of Optional<Survey>; and shown, prompted and declined
 * callbacks. Other callbacks report app events such as purchases, screens opened or the app going
 * to the background.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import okhttp3.HttpUrl

interface SurveyRepository {
	/**
	 * A survey located at [url].
	 */
	data class Survey(
		val url: HttpUrl,
	)

	/**
	 * Carries no data; it is the value inside the Optional that observeRateAppInPlayStore emits.
	 */
	object RateAppInPlayStore

	fun onDismissedFeedback()
	fun onFeedbackSent()

	fun onRateAppInPlayStorePrompted()
	fun onRatedInPlayStore()
	fun onDismissedRateInPlayStore()

	fun scheduleInTravelModeSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant)
	fun observeITMSurvey(): Observable<Optional<Survey>>
	fun onITMSurveyShown()
	fun onITMSurveyPrompted()
	fun onITMSurveyDeclined()

	fun observeRateAppInPlayStore(): Observable<Optional<RateAppInPlayStore>>

	fun scheduleWhereToStandSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant)
	fun onWhereToStandOpened()
	fun onInTravelModeOpened(journeyId: String, arrivalTime: Instant)
	fun onWhereToStandOptionWithSignShown()
	fun onWhereToStandOptionWithoutSignShown()

	fun onApplicationToBackground()

	fun onPurchaseCompleted()

	fun scheduleLocalTrafficSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant)
	fun observeLocalTrafficSurvey(): Observable<Optional<Survey>>
	fun onLocalTrafficSurveyShown()
	fun onLocalTrafficSurveyPrompted()
	fun onLocalTrafficSurveyDeclined()
	fun onLocalTrafficDeparturesOpened()

	fun scheduleNdiSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant)
	fun observeNDISurvey(): Observable<Optional<Survey>>
	fun onNDISurveyShown()
	fun onNDISurveyPrompted()
	fun onNDISurveyDeclined()

	/**
	 * The defaults are evaluated at the call site from left to right. With an actual departure at
	 * 08:00, atTime is 08:10 and expiration is 09:10. If a caller passes its own atTime,
	 * expiration defaults to 60 minutes after that time.
	 */
	fun scheduleWsisSurvey2(
		trainNumber: String,
		carriageId: String,
		departureStationName: String,
		track: String,
		seatNumber: String,
		actualDepartureTime: Instant,
		departureTime: ZonedDateTime,
		atTime: Instant = actualDepartureTime.plus(10, ChronoUnit.MINUTES),
		expiration: Instant = atTime.plus(60, ChronoUnit.MINUTES),
		forceScheduling: Boolean = false,
	)

	fun observeWSISSurvey(): Observable<Optional<Survey>>
	fun onWSISSurveyShown()
	fun onWSISSurveyPrompted()
	fun onWSISSurveyDeclined()

	/**
	 * Unlike the other schedule calls, this one takes no expiration, and it records whether the
	 * survey had sign info.
	 */
	fun scheduleWSISIgnoredSurvey(surveyUrl: HttpUrl, atTime: Instant, wsisHadSignInfo: Boolean)
	fun cancelScheduledWSISIgnoredSurvey()
	fun showWSISWithoutSignIgnoredSurvey()
	fun observeWSISWithoutSignInfoIgnoredSurvey(): Observable<Optional<Survey>>
	fun showWSISWithSignIgnoredSurvey()
	fun observeWSISWithSignInfoIgnoredSurvey(): Observable<Optional<Survey>>
	fun onWSISIgnoredSurveyShown()
	fun onWSISIgnoredSurveyPrompted()
	fun onWSISIgnoredSurveyDeclined()

	fun areSurveyNotificationsEnabled(): Boolean
}
