/*
 * Decides when to offer surveys and store-rating prompts, schedules their notifications through
 * AlarmManager, and records the pending survey kind as an integer rate type in preferences. App
 * events such as going to the background, opening a screen or completing a purchase run
 * eligibility checks, then call a schedule method that sets that rate type and its time window.
 * The observe methods combine the rate type with remote config to emit a survey URL carrying
 * customer and platform query parameters. Response and notification callbacks reset the rate type
 * to 0 and stamp response times, which later checks read to enforce a 90-day quarantine.
 */
package se.sj.android.repositories

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlin.random.Random
import okhttp3.HttpUrl
import se.sj.android.R
import se.sj.android.SjJobService
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.application.NotificationListener
import se.sj.android.core.Navigator
import se.sj.android.extensions.toEpochMilli
import se.sj.android.intravelmode.NotificationPublisher
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.util.Application
import se.sj.android.util.BaseSingleton
import se.sj.android.util.isSwedish
import se.sj.android.util.atLeastOreo

/**
 * Holds no mutable state of its own: the pending rate type, its window, the shown-for-version flag
 * and every response time live in preferences, so all observers and callbacks read one shared
 * value.
 */
@Singleton
class SurveyRepositoryImpl @Inject constructor(
    private val context: Context,
    private val preferences: Preferences,
    private val remoteConfig: RemoteConfig,
    private val customerRepository: CustomerRepository,
    private val analytics: SJAnalytics,
    private val alarmManager: AlarmManager,
    private val navigator: Navigator
) : BaseSingleton(), SurveyRepository, NotificationListener {
    /**
     * Recomputed on each read, with the customer taken at that moment; null whenever remote config
     * has no survey info for this kind, which makes the calling event handler do nothing.
     */
    private val ndiSurveyUrl: HttpUrl?
        get() = remoteConfig.ndiSurveyInfo?.let {
            buildSurveyUrl(it.surveyUrl, customerRepository.customer.value)
        }
    /**
     * Same pattern as ndiSurveyUrl, from the where-to-stand survey info; onWhereToStandOpened does
     * nothing while this is null.
     */
    private val whereToStandUrl: HttpUrl?
        get() = remoteConfig.wsisSurveyInfo?.let {
            buildSurveyUrl(it.surveyUrl, customerRepository.customer.value)
        }
    /**
     * Read both when arming the delayed job in onWhereToStandOptionWithSignShown and again when
     * the notification is actually posted, so config changes in between take effect.
     */
    private val wsisWithSignIgnoredUrl: HttpUrl?
        get() = remoteConfig.wsisWithSignIgnoredSurveyInfo?.let {
            buildSurveyUrl(it.surveyUrl, customerRepository.customer.value)
        }

    /**
     * Counterpart of wsisWithSignIgnoredUrl for the option shown without sign info.
     */
    private val wsisWithoutSignIgnoredUrl: HttpUrl?
        get() = remoteConfig.wsisWithoutSignIgnoredSurveyInfo?.let {
            buildSurveyUrl(it.surveyUrl, customerRepository.customer.value)
        }

    /**
     * Feeds onLocalTrafficDeparturesOpened, which schedules nothing while this is null.
     */
    private val localTrafficTicketUrl: HttpUrl?
        get() = remoteConfig.localTrafficSurveyInfo?.let {
            buildSurveyUrl(it.surveyUrl, customerRepository.customer.value)
        }

    /**
     * Rate type 1 is the store-rating prompt that observeRateAppInPlayStore emits. It gets no
     * start time and a two-day expiry, and it replaces whatever rate type was pending.
     */
    override fun onPurchaseCompleted() {
        preferences.setRateType(1, null, Instant.now() + SURVEY_DURATION)
    }

    /**
     * True only when a time is given and that time plus 90 days is still in the future; null means
     * never recorded and so not quarantined. Example: a response 30 days ago leaves 60 days,
     * giving true; one 91 days ago gives false.
     */
    private fun isInSurveyQuarantine(lastSurveyShownTime: Instant?) = lastSurveyShownTime?.let { it + SURVEY_QUARANTINE }?.isAfter(Instant.now()) == true

    /**
     * Appends fixed platform and channel parameters plus per-user ones. When the customer or its
     * category is null, "age" is added without a value. "ul" is "true" only for a non-null
     * customer, and "up" falls back to "none" when there is no membership level.
     */
    private fun buildSurveyUrl(surveyUrl: HttpUrl, customer: SessionCustomer?): HttpUrl {
        return surveyUrl.newBuilder()
            .addQueryParameter("age", customer?.passengerCategory?.categoryType?.type)
            .addQueryParameter("pf", "android")
            .addQueryParameter("d", "mobile")
            .addQueryParameter("l", Application.getApplicationLocale().language)
            .addQueryParameter("c", "app")
            .addQueryParameter("ul", if (customer != null) "true" else "false")
            .addQueryParameter("up", customer?.membership?.level?.name ?: "none")
            .build()
    }

    /**
     * combineLatest emits only after both sources have emitted once, then on every change of
     * either. Present only when rate type is 7, the value scheduleNdiSurvey stores, and remote
     * config has NDI info. distinctUntilChanged drops an emission equal to the previous one, and
     * results are delivered on the main thread.
     */
    override fun observeNDISurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeNDISurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 7 && surveyInfo is Optional.Present) {
                // Uses the URL from the emitted config value, not the ndiSurveyUrl property, so
                // the survey follows the config stream.
                val ndiSurveyUrl = surveyInfo.value.surveyUrl
                // The customer is read when the combiner runs; a later sign-in alone does not
                // re-emit.
                val rateUrl = buildSurveyUrl(ndiSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as observeNDISurvey, keyed to rate type 3, which scheduleInTravelModeSurvey
     * stores.
     */
    override fun observeITMSurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeITMSurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 3 && surveyInfo is Optional.Present) {
                val itmSurveyUrl = surveyInfo.value.surveyUrl
                val rateUrl = buildSurveyUrl(itmSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keyed to rate type 4, which scheduleWhereToStandSurvey stores.
     */
    override fun observeWSISSurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeWSISSurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 4 && surveyInfo is Optional.Present) {
                val wsisSurveyUrl = surveyInfo.value.surveyUrl
                val rateUrl = buildSurveyUrl(wsisSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }
            .distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keyed to rate type 5, which both ignored-survey show methods store.
     */
    override fun observeWSISWithSignInfoIgnoredSurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeWSISWithSignInfoIgnoredSurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 5 && surveyInfo is Optional.Present) {
                val wsisSurveyUrl = surveyInfo.value.surveyUrl
                val rateUrl = buildSurveyUrl(wsisSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }
            .distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Also keyed to rate type 5, so while 5 is pending this and
     * observeWSISWithSignInfoIgnoredSurvey each emit a survey whenever their own remote info is
     * present.
     */
    override fun observeWSISWithoutSignInfoIgnoredSurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeWSISWithoutSignInfoIgnoredSurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 5 && surveyInfo is Optional.Present) {
                val wsisSurveyUrl = surveyInfo.value.surveyUrl
                val rateUrl = buildSurveyUrl(wsisSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }
            .distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keyed to rate type 6, which scheduleLocalTrafficSurvey stores.
     */
    override fun observeLocalTrafficSurvey(): Observable<Optional<SurveyRepository.Survey>> {
        return Observable.combineLatest(
            preferences.observeRateType(),
            remoteConfig.observeLocalTrafficSurveyInfo()
        ) { rateType: Int, surveyInfo: Optional<RemoteConfig.SurveyInfo> ->
            if (rateType == 6 && surveyInfo is Optional.Present) {
                val localTrafficSurveyUrl = surveyInfo.value.surveyUrl
                val rateUrl = buildSurveyUrl(localTrafficSurveyUrl, customerRepository.customer.value)
                Optional.Present(SurveyRepository.Survey(rateUrl))
            } else {
                Optional.Empty
            }
        }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps rate type 1 to the marker object and any other value to empty, so a subscriber sees the
     * prompt appear and disappear as the rate type changes.
     */
    override fun observeRateAppInPlayStore(): Observable<Optional<SurveyRepository.RateAppInPlayStore>> {
        return preferences.observeRateType()
            .map { surveyAction ->
                Optional.ofNullable(if (surveyAction == 1) SurveyRepository.RateAppInPlayStore else null)
            }
            .distinctUntilChanged()
    }

    /**
     * Compare-and-reset. A callback for one survey kind cannot wipe a different survey scheduled
     * since. Example: with rate type 4 pending, onFeedbackSent calls clearRateApp(1) and nothing
     * changes. Resetting also clears the stored start and expiry.
     */
    private fun clearRateApp(expectedRateType: Int) {
        if (preferences.rateType == expectedRateType) {
            preferences.setRateType(0, null, null)
        }
    }

    /**
     * Reuses the app launch intent, tags it with an action and the survey URL as data, and
     * schedules it under rate type 3 and the in-travel-mode notification id.
     */
    override fun scheduleInTravelModeSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant) {
        val surveyIntent = createViewInTravelModeSurveyIntent(navigator.launchIntent(context), surveyUrl)
        scheduleSurveyNotification(
            atTime,
            expiration,
            3,
            surveyIntent,
            ITM_SURVEY_NOTIFICATION_ID,
            R.string.purchase_rateSurveyTitle_label
        )
    }

    /**
     * Runs only with NDI info in remote config and when shouldShowNDISurvey passes. Because
     * DELAY_NDI_SURVEY_SECONDS is 0, both branches of the delay give the current time, so the
     * notification is due at once and expires two days later.
     */
    override fun onApplicationToBackground() {
        ndiSurveyUrl?.let {
            if (shouldShowNDISurvey()) {
                val nowDateTime = ZonedDateTime.now()
                val at = nowDateTime.plusSeconds(if (preferences.isImmediateSurveyEnabled()) 0 else DELAY_NDI_SURVEY_SECONDS)
                    .toInstant()
                val expiration = at + SURVEY_DURATION
                scheduleNdiSurvey(it, at, expiration)
            }
        }
    }

    /**
     * The notification is due 1800 s (30 minutes) after opening, or immediately when the
     * immediate-survey preference is on. It expires two days after that.
     */
    override fun onWhereToStandOpened() {
        whereToStandUrl?.let {
            if (shouldShowWhereToStandSurvey()) {
                val nowDateTime = ZonedDateTime.now()
                val at = nowDateTime.plusSeconds(if (preferences.isImmediateSurveyEnabled()) 0 else 1800L)
                    .toInstant()
                val expiration = at + SURVEY_DURATION
                scheduleWhereToStandSurvey(it, at, expiration)
            }
        }
    }

    /**
     * Unlike the other triggers, this applies no eligibility check. The notification is due at
     * arrival time and expires two days later, so an arrival time already past still posts on the
     * next alarm delivery.
     */
    override fun onInTravelModeOpened(journeyId: String, arrivalTime: Instant) {
        remoteConfig.itmSurveyInfo?.let {
            scheduleInTravelModeSurvey(buildSurveyUrl(it.surveyUrl, customerRepository.customer.value), arrivalTime, arrivalTime + SURVEY_DURATION)
        }
    }

    /**
     * Arms the delayed job 30 minutes ahead. scheduleWSISIgnoredSurvey ignores repeat calls while
     * its scheduled flag is set.
     */
    override fun onWhereToStandOptionWithSignShown() {
        wsisWithSignIgnoredUrl?.let { scheduleWSISIgnoredSurvey(it, Instant.now().plusSeconds(1800L), true) }
    }

    override fun onWhereToStandOptionWithoutSignShown() {
        wsisWithoutSignIgnoredUrl?.let { scheduleWSISIgnoredSurvey(it, Instant.now().plusSeconds(1800L), false) }
    }

    /**
     * Due DELAY_LOCAL_TRAFFIC_SURVEY_MINUTES (60) after opening, or at once when immediate surveys
     * are enabled.
     */
    override fun onLocalTrafficDeparturesOpened() {
        localTrafficTicketUrl?.let {
            if (shouldShowLocalTrafficSurvey()) {
                val nowDateTime = ZonedDateTime.now()
                val at = nowDateTime.plusMinutes(if (preferences.isImmediateSurveyEnabled()) 0 else DELAY_LOCAL_TRAFFIC_SURVEY_MINUTES)
                    .toInstant()
                val expiration = at + SURVEY_DURATION
                scheduleLocalTrafficSurvey(it, at, expiration)
            }
        }
    }

    /**
     * Stores rate type 4, the value observeWSISSurvey waits for.
     */
    override fun scheduleWhereToStandSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant) {
        val surveyIntent = createViewWhereToStandSurvey(navigator.launchIntent(context), surveyUrl)
        scheduleSurveyNotification(
            atTime,
            expiration,
            4,
            surveyIntent,
            WSIS_SURVEY_NOTIFICATION_ID,
            R.string.purchase_rateSurveyWSISTitle_label
        )
    }

    /**
     * forceScheduling bypasses the remote isWsisSurveyEnabled switch; otherwise nothing is
     * scheduled while that switch is off. Journey details travel as intent extras instead of a
     * survey URL.
     */
    override fun scheduleWsisSurvey2(
        trainNumber: String,
        carriageId: String,
        departureStationName: String,
        track: String,
        seatNumber: String,
        actualDepartureTime: Instant,
        departureTime: ZonedDateTime,
        atTime: Instant,
        expiration: Instant,
        forceScheduling: Boolean
    ) {
        if (forceScheduling || remoteConfig.isWsisSurveyEnabled) {
            val surveyIntent = createViewWsisSurvey2(
                navigator.launchIntent(context),
                trainNumber,
                carriageId,
                departureStationName,
                track,
                seatNumber,
                actualDepartureTime,
                departureTime
            )
            // Rate type 8 has no observe method shown here. This call passes contentTitleId, so
            // both the title and the body text are specific to this survey.
            scheduleSurveyNotification(
                atTime,
                expiration,
                8,
                surveyIntent,
                WSIS_SURVEY_2_NOTIFICATION_ID,
                R.string.purchase_rateSurveyWSIS2Text_label,
                R.string.purchase_rateSurveyWSIS2Title_label
            )
        }
    }

    /**
     * The persisted flag makes scheduling one-shot until cancelScheduledWSISIgnoredSurvey clears
     * it. The delay is atTime minus now in milliseconds, clamped at 0, so a past atTime runs at
     * once. Example: atTime 30 minutes ahead gives 1 800 000 ms. wsisHadSignInfo is handed to the
     * job unchanged.
     */
    override fun scheduleWSISIgnoredSurvey(surveyUrl: HttpUrl, atTime: Instant, wsisHadSignInfo: Boolean) {
        if (!preferences.isWSISIgnoredSurveyScheduled()) {
            preferences.setWSISIgnoredSurveyScheduled(true)
            SjJobService.scheduleSurvey(context, wsisHadSignInfo, max(0L, atTime.toEpochMilli() - ZonedDateTime.now().toEpochMilli()))
        }
    }

    /**
     * Stamping the response time puts the where-to-stand and local-traffic checks into 90-day
     * quarantine. Clearing the flag lets a later option shown arm the job again.
     */
    override fun cancelScheduledWSISIgnoredSurvey() {
        SjJobService.cancelSurveyScheduler(context)
        preferences.lastWSISIgnoredSurveyResponseTime = Instant.now()
        preferences.setWSISIgnoredSurveyScheduled(false)
    }

    /**
     * Posts now and expires in two days under rate type 5. This and
     * showWSISWithoutSignIgnoredSurvey share one notification id, so the later call replaces the
     * earlier notification.
     */
    override fun showWSISWithSignIgnoredSurvey() {
        val now = Instant.now()
        wsisWithSignIgnoredUrl?.let {
            scheduleSurveyNotification(
                now,
                now + SURVEY_DURATION,
                5,
                createViewWSISIgnoredSurvey(navigator.launchIntent(context), it),
                WSIS_IGNORED_SURVEY_NOTIFICATION_ID,
                R.string.purchase_rateSurveyWSISIgnoredTitle_label
            )
        }
    }

    /**
     * Same as showWSISWithSignIgnoredSurvey, using the URL for the option without sign info.
     */
    override fun showWSISWithoutSignIgnoredSurvey() {
        val now = Instant.now()
        wsisWithoutSignIgnoredUrl?.let {
            scheduleSurveyNotification(
                now,
                now + SURVEY_DURATION,
                5,
                createViewWSISIgnoredSurvey(navigator.launchIntent(context), it),
                WSIS_IGNORED_SURVEY_NOTIFICATION_ID,
                R.string.purchase_rateSurveyWSISIgnoredTitle_label
            )
        }
    }

    /**
     * Stores rate type 6 under the local-traffic notification id.
     */
    override fun scheduleLocalTrafficSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant) {
        val surveyIntent = createViewLocalTrafficSurvey(navigator.launchIntent(context), surveyUrl)
        scheduleSurveyNotification(
            atTime,
            expiration,
            6,
            surveyIntent,
            LOCAL_TRAFFIC_SURVEY_NOTIFICATION_ID,
            R.string.purchase_rateSurveyLocalTrafficTitle_label
        )
    }

    /**
     * Counts as prompted at scheduling time, marking the survey shown for this version and logging
     * it, but only when notifications can be seen. The notification is scheduled either way.
     */
    override fun scheduleNdiSurvey(surveyUrl: HttpUrl, atTime: Instant, expiration: Instant) {
        if (areSurveyNotificationsEnabled()) {
            onNDISurveyPrompted()
        }
        val surveyIntent = createNdiSurvey(navigator.launchIntent(context), surveyUrl)
        scheduleSurveyNotification(
            atTime,
            expiration,
            7,
            surveyIntent,
            NDI_SURVEY_NOTIFICATION_ID,
            R.string.purchase_ndiSurveyTitle_label
        )
    }

    /**
     * Shared path for every notification survey: build the notification, set an alarm to publish
     * it at atTime, record the rate type and window, and set a second alarm to dismiss it at
     * expiration. The delete intent makes NotificationPublisher report swipes back to
     * onNotificationDeleted.
     */
    private fun scheduleSurveyNotification(
        atTime: Instant,
        expiration: Instant,
        rateType: Int,
        intent: Intent,
        notificationId: Int,
        titleId: Int,
        contentTitleId: Int? = null
    ) {
        // Callers pass expiration two days after atTime, which passes. An equal or later atTime
        // throws IllegalArgumentException before any alarm is set or any preference is written.
        require(atTime.compareTo(expiration) == -1)
        // Posted on the "surveys" channel, the same one areSurveyNotificationsEnabled inspects.
        // The title falls back to the generic survey title when contentTitleId is null, while
        // titleId supplies the body text.
        val notification: Notification = NotificationCompat.Builder(context, "surveys")
            .setContentTitle(context.getText(contentTitleId ?: R.string.purchase_surveyTitle_title))
            .setContentText(context.getText(titleId))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    context,
                    0,
                    NotificationPublisher.createSurveyNotificationDeletedCallbackIntent(context, SURVEY_NOTIFICATION_TAG, notificationId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setSmallIcon(R.drawable.ic_notification_small)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .build()
        val publishIntent = NotificationPublisher.createShowNotificationIntent(
            context,
            notification,
            SURVEY_NOTIFICATION_TAG,
            notificationId
        )
        // Every PendingIntent here uses request code 0 and FLAG_UPDATE_CURRENT. If an equal
        // PendingIntent already exists, its extras are replaced, and AlarmManager replaces an
        // alarm set with an equal PendingIntent.
        val sender = PendingIntent.getBroadcast(context, 0, publishIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // RTC does not wake the device; the publish broadcast arrives at atTime or on the next
        // wake after it.
        alarmManager[AlarmManager.RTC, atTime.toEpochMilli()] = sender
        // Written as soon as scheduling happens, so the matching observe method emits the survey
        // in-app before the notification appears.
        preferences.setRateType(rateType, atTime, expiration)
        // FLAG_CANCEL_CURRENT discards any earlier equal PendingIntent before creating this one.
        // This alarm removes the notification once the survey window ends.
        alarmManager[AlarmManager.RTC, expiration.toEpochMilli()] = PendingIntent.getBroadcast(
            context,
            0,
            NotificationPublisher.createDismissNotificationIntent(context, SURVEY_NOTIFICATION_TAG, notificationId),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Requires app notifications to be on. From Oreo on, the "surveys" channel must also not be
     * set to IMPORTANCE_NONE; before Oreo only the app-wide switch counts.
     */
    override fun areSurveyNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled().let {
            if (it && atLeastOreo()) {
                val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                systemService.getNotificationChannel("surveys")
                    .importance != NotificationManager.IMPORTANCE_NONE
            } else it
        }

    /**
     * The action time stamped here is what shouldShowNDISurvey checks for its 90-day quarantine.
     * Clearing rate type 7 makes observeNDISurvey emit empty.
     */
    private fun sendAddedToQuarantine() {
        analytics.logLegacyEvent("feedback", "added to nbi quarantine", "nbi-enk\u00e4t-prompt")
        preferences.setSurveyActionedTime(Instant.now())
        clearRateApp(7)
    }

    override fun onNDISurveyPrompted() {
        preferences.setSurveyShownForCurrentVersion()
        analytics.onNDISurveyEvent("show")
    }

    /**
     * Accepting and declining both start the quarantine; only the logged event differs.
     */
    override fun onNDISurveyShown() {
        analytics.onNDISurveyEvent("click-ok")
        sendAddedToQuarantine()
    }

    override fun onNDISurveyDeclined() {
        analytics.onNDISurveyEvent("click-cancel")
        sendAddedToQuarantine()
    }

    /**
     * All four store-rating callbacks clear only rate type 1, so they leave any survey scheduled
     * meanwhile untouched.
     */
    override fun onFeedbackSent() {
        clearRateApp(1)
        analytics.onRateAppInPlayStoreEvent("klick-synpunkter-ja")
    }

    /**
     * Also records in preferences that the app was rated.
     */
    override fun onRatedInPlayStore() {
        clearRateApp(1)
        preferences.setAppRatedInPlayStore()
        analytics.onRateAppInPlayStoreEvent("klick-appstore-ja")
    }

    override fun onDismissedRateInPlayStore() {
        clearRateApp(1)
        analytics.onRateAppInPlayStoreEvent("klick-appstore-nej")
    }

    override fun onDismissedFeedback() {
        clearRateApp(1)
        analytics.onRateAppInPlayStoreEvent("klick-synpunkter-nej")
    }

    /**
     * Short-circuit order matters: the random draw happens only after every deterministic check
     * passes, and the ignore-frequency preference skips it. Example: frequency 0.25 passes a draw
     * in [0, 1) below 0.25, about one call in four.
     */
    private fun shouldShowNDISurvey(): Boolean {
        val surveyInfo = remoteConfig.ndiSurveyInfo ?: return false
        return preferences.rateType == 0
                && !preferences.hasSurveyShownForCurrentVersion()
                && !isInSurveyQuarantine(preferences.lastSurveyActionTime)
                && (preferences.shouldIgnoreSurveyFrequency() || Random.nextDouble(0.0, 1.0) < surveyInfo.frequency)
    }

    /**
     * Requires a Swedish app locale, no pending rate type, no survey shown this version, and none
     * of the four response times within 90 days. The NDI action time is not part of these checks.
     */
    private fun shouldShowWhereToStandSurvey(): Boolean {
        val surveyInfo = remoteConfig.wsisSurveyInfo ?: return false
        return Application.getApplicationLocale().isSwedish()
                && preferences.rateType == 0
                && !preferences.hasSurveyShownForCurrentVersion()
                && !isInSurveyQuarantine(preferences.lastInTravelModeSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastWhereToStandSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastWSISIgnoredSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastLocalTrafficSurveyResponseTime)
                && (preferences.shouldIgnoreSurveyFrequency() || Random.nextDouble(0.0, 1.0) < surveyInfo.frequency)
    }

    /**
     * Same conditions as shouldShowWhereToStandSurvey; only the remote info supplying the
     * frequency differs.
     */
    private fun shouldShowLocalTrafficSurvey(): Boolean {
        val surveyInfo = remoteConfig.localTrafficSurveyInfo ?: return false
        return Application.getApplicationLocale().isSwedish()
                && preferences.rateType == 0
                && !preferences.hasSurveyShownForCurrentVersion()
                && !isInSurveyQuarantine(preferences.lastInTravelModeSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastWhereToStandSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastWSISIgnoredSurveyResponseTime)
                && !isInSurveyQuarantine(preferences.lastLocalTrafficSurveyResponseTime)
                && (preferences.shouldIgnoreSurveyFrequency() || Random.nextDouble(0.0, 1.0) < surveyInfo.frequency)
    }

    override fun onITMSurveyPrompted() {
        preferences.setSurveyShownForCurrentVersion()
        analytics.onITMSurveyEvent("visa")
    }

    /**
     * Stamping the response time here quarantines where-to-stand and local-traffic surveys.
     * Declining does not stamp, so it starts no quarantine.
     */
    override fun onITMSurveyShown() {
        clearRateApp(3)
        preferences.lastInTravelModeSurveyResponseTime = Instant.now()
        dismissITMSurveyNotification()
    }

    override fun onITMSurveyDeclined() {
        clearRateApp(3)
        dismissITMSurveyNotification()
    }

    override fun onWSISSurveyPrompted() {
        preferences.setSurveyShownForCurrentVersion()
        analytics.onWSISSurveyEvent("visa")
    }

    /**
     * Marks the survey shown for this version without logging an analytics event.
     */
    override fun onWSISIgnoredSurveyPrompted() {
        preferences.setSurveyShownForCurrentVersion()
    }

    override fun onWSISSurveyShown() {
        clearRateApp(4)
        preferences.lastWhereToStandSurveyResponseTime = Instant.now()
        dismissWSISSurveyNotification()
    }

    /**
     * The stamped time is the same one cancelScheduledWSISIgnoredSurvey writes, and it feeds both
     * quarantine checks.
     */
    override fun onWSISIgnoredSurveyShown() {
        clearRateApp(5)
        preferences.lastWSISIgnoredSurveyResponseTime = Instant.now()
        dismissWSISIgnoredSurveyNotification()
    }

    override fun onWSISSurveyDeclined() {
        clearRateApp(4)
        dismissWSISSurveyNotification()
    }

    /**
     * Clears rate type 5 and removes the notification without stamping a response time.
     */
    override fun onWSISIgnoredSurveyDeclined() {
        clearRateApp(5)
        dismissWSISIgnoredSurveyNotification()
    }

    override fun onLocalTrafficSurveyPrompted() {
        preferences.setSurveyShownForCurrentVersion()
    }

    /**
     * Stamping the response time quarantines further where-to-stand and local-traffic surveys for
     * 90 days.
     */
    override fun onLocalTrafficSurveyShown() {
        clearRateApp(6)
        preferences.lastLocalTrafficSurveyResponseTime = Instant.now()
        dismissLocalTrafficSurveyNotification()
    }

    override fun onLocalTrafficSurveyDeclined() {
        clearRateApp(6)
        dismissLocalTrafficSurveyNotification()
    }

    /**
     * Sends the same dismiss intent the expiration alarm uses, so the notification disappears now.
     * The expiration alarm stays set and later dismisses an already-removed notification.
     */
    private fun dismissITMSurveyNotification() {
        context.sendBroadcast(
            NotificationPublisher.createDismissNotificationIntent(context, SURVEY_NOTIFICATION_TAG, ITM_SURVEY_NOTIFICATION_ID)
        )
    }

    private fun dismissWSISSurveyNotification() {
        context.sendBroadcast(
            NotificationPublisher.createDismissNotificationIntent(context, SURVEY_NOTIFICATION_TAG, WSIS_SURVEY_NOTIFICATION_ID)
        )
    }

    private fun dismissWSISIgnoredSurveyNotification() {
        context.sendBroadcast(
            NotificationPublisher.createDismissNotificationIntent(context, SURVEY_NOTIFICATION_TAG, WSIS_IGNORED_SURVEY_NOTIFICATION_ID)
        )
    }

    private fun dismissLocalTrafficSurveyNotification() {
        context.sendBroadcast(
            NotificationPublisher.createDismissNotificationIntent(context, SURVEY_NOTIFICATION_TAG, LOCAL_TRAFFIC_SURVEY_NOTIFICATION_ID)
        )
    }

    override fun onRateAppInPlayStorePrompted() {
        preferences.setSurveyShownForCurrentVersion()
        analytics.onRateAppInPlayStoreEvent("visa")
    }

    /**
     * Both tag and id must match. NDI and WSIS2 ids have no branch, so their notifications change
     * nothing here.
     */
    override fun onNotificationShown(tag: String?, id: Int) {
        when {
            id == ITM_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> {
                preferences.setSurveyShownForCurrentVersion()
                analytics.onITMSurveyNotificationEvent("visa")
            }
            id == WSIS_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> {
                preferences.setSurveyShownForCurrentVersion()
                analytics.onWSISSurveyNotificationEvent("visa")
            }
            id == WSIS_IGNORED_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> preferences.setSurveyShownForCurrentVersion()
            id == LOCAL_TRAFFIC_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> preferences.setSurveyShownForCurrentVersion()
        }
    }

    /**
     * Swiping a notification away clears its pending rate type. For NDI, onNDISurveyDeclined
     * already resets rate type 7 through sendAddedToQuarantine, so the following clearRateApp(7)
     * finds 0 and does nothing.
     */
    override fun onNotificationDeleted(tag: String?, id: Int) {
        when {
            id == ITM_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> {
                clearRateApp(3)
                analytics.onITMSurveyNotificationEvent("klick-nej")
            }
            id == WSIS_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> {
                clearRateApp(4)
                analytics.onWSISSurveyNotificationEvent("klick-nej")
            }
            id == WSIS_IGNORED_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> clearRateApp(5)
            id == LOCAL_TRAFFIC_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> clearRateApp(6)
            id == NDI_SURVEY_NOTIFICATION_ID && SURVEY_NOTIFICATION_TAG == tag -> {
                onNDISurveyDeclined()
                clearRateApp(7)
            }
        }
    }

    /**
     * Notification ids are unique within the "survey" tag, but they do not equal the rate types:
     * NDI uses rate type 7 with id 6, and WSIS2 uses rate type 8 with id 7.
     */
    companion object {
        private const val SURVEY_NOTIFICATION_TAG = "survey"
        private const val ITM_SURVEY_NOTIFICATION_ID = 1
        private const val WSIS_SURVEY_NOTIFICATION_ID = 2
        private const val WSIS_IGNORED_SURVEY_NOTIFICATION_ID = 3
        private const val LOCAL_TRAFFIC_SURVEY_NOTIFICATION_ID = 4
        private const val WSIS_SURVEY_2_NOTIFICATION_ID = 7
        private const val NDI_SURVEY_NOTIFICATION_ID = 6
        /**
         * Zero, so NDI surveys are due at the moment the app goes to the background.
         */
        private const val DELAY_NDI_SURVEY_SECONDS = 0L
        private const val DELAY_LOCAL_TRAFFIC_SURVEY_MINUTES = 60L
        /**
         * Any recorded response within this span blocks new surveys in the shouldShow checks.
         */
        private val SURVEY_QUARANTINE = Duration.ofDays(90)
        /**
         * Length of each survey's window, from due time to the dismissal alarm.
         */
        private val SURVEY_DURATION = Duration.ofDays(2)

        /**
         * These helpers change and return the launch intent they receive, since setAction, setData
         * and putExtra return the same Intent.
         */
        private fun createViewInTravelModeSurveyIntent(intent: Intent, surveyUrl: HttpUrl) =
            intent.setAction("se.sj.android.intent.action.SHOW_IN_TRAVEL_MODE_SURVEY").setData(Uri.parse(surveyUrl.toString()))

        private fun createViewWhereToStandSurvey(intent: Intent, surveyUrl: HttpUrl) =
            intent.setAction("se.sj.android.intent.action.SHOW_WHERE_TO_STAND_SURVEY").setData(Uri.parse(surveyUrl.toString()))

        private fun createViewWsisSurvey2(
            intent: Intent,
            trainNumber: String,
            carriageId: String,
            departureStationName: String,
            track: String,
            seatNumber: String,
            actualDepartureTime: Instant,
            departureTime: ZonedDateTime
        ): Intent {
            // Instant and ZonedDateTime both implement Serializable, so these resolve to the
            // Serializable putExtra overload.
            return intent.setAction("se.sj.android.intent.action.SHOW_WSIS_SURVEY_2")
                .putExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER", trainNumber)
                .putExtra("se.sj.android.intent.extra.EXTRA_CARRIAGE_ID", carriageId)
                .putExtra("se.sj.android.intent.extra.STATION", departureStationName)
                .putExtra("se.sj.android.intent.extra.EXTRA_TRACK", track)
                .putExtra("se.sj.android.intent.SEAT_NUMBER", seatNumber)
                .putExtra("se.sj.android.intent.extra.TIME", actualDepartureTime)
                .putExtra("se.sj.android.intent.extra.EXTRA_DEPARTURE_TIME", departureTime)
        }

        private fun createViewWSISIgnoredSurvey(intent: Intent, surveyUrl: HttpUrl) =
            intent.setAction("se.sj.android.intent.action.SHOW_WSIS_IGNORED_SURVEY").setData(Uri.parse(surveyUrl.toString()))

        private fun createViewLocalTrafficSurvey(intent: Intent, surveyUrl: HttpUrl) =
            intent.setAction("se.sj.android.intent.action.SHOW_LOCAL_TRAFFIC_SURVEY").setData(Uri.parse(surveyUrl.toString()))

        private fun createNdiSurvey(intent: Intent, surveyUrl: HttpUrl) =
            intent.setAction("se.sj.android.intent.action.SHOW_NDI_SURVEY").setData(Uri.parse(surveyUrl.toString()))
    }
}
