/*
 * Keeps an in-memory copy of Firebase Remote Config values and serves them to the app through
 * plain properties, RxJava subjects and StateFlows. The init block subscribes twice to the
 * injected FirebaseRemoteConfig stream. The first subscription copies the currently active values
 * as soon as an instance arrives. The second runs a fetch-and-activate loop that repeats every 30
 * minutes while the app is active, retries on failure and copies the values after each success.
 * Both paths end in update(), which must run on the main thread and overwrites every field.
 * Defaults and fetch settings come from the companion object and are applied again whenever the
 * Firebase caches are reset.
 */
package se.sj.android.api

import android.os.SystemClock

import androidx.collection.ArrayMap

import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.FixedBackoff
import com.melsanor.apputils.rxjava.util.repeatDelayedTransformer
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import se.sj.android.api.RemoteConfig.EmissionConfig
import se.sj.android.api.RemoteConfig.SurveyInfo

import se.sj.android.checkout.browser.CheckoutWithBrowserRemoteConfig
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.profile.ProfileRemoteConfig
import se.sj.android.transition.utils.TransitionRemoteConfig
import se.sj.android.util.BaseSingleton
import se.sj.android.util.StringUtils
import se.sj.android.util.applicationLocale
import se.sj.android.util.onNextIfDistinct
import se.sj.android.util.rxjava.retry
import se.sj.android.util.suppressDispose

import timber.log.Timber

/**
 * Both Rx subscriptions created in init are handed to addDisposable, which is inherited from
 * BaseSingleton. The class implements several narrower config interfaces, so each feature can
 * depend only on the values it reads.
 */
@Singleton
class RemoteConfigImpl @Inject constructor(
    firebaseRemoteConfig: Observable<FirebaseRemoteConfig>,
    @Named("ApplicationActiveObservable")
    applicationActiveObservable: Observable<Boolean>
) : BaseSingleton(), RemoteConfig, TrafficInfoRemoteConfig, CheckoutWithBrowserRemoteConfig, ProfileRemoteConfig,
    TransitionRemoteConfig {

    /**
     * Holds DEFAULT_INVOICE_FEE as a float (29 becomes 29.0f) until the first update(). After that
     * it comes from getDouble, which yields the same 29 from defaultRemoteConfig when no value has
     * been fetched for the key.
     */
    override var invoiceFee = DEFAULT_INVOICE_FEE.toFloat()
        private set
    override var isRepeatBookingEnabled = DEFAULT_REPEAT_BOOKING_ENABLED
        private set
    /**
     * Read only by isSeatmapEnabled. It starts at 1, so the seatmap counts as enabled before any
     * config has been read.
     */
    private var seatmapVersion: Int = DEFAULT_SEATMAP_VERSION
    override var invoiceInstallmentLimit = DEFAULT_INVOICE_INSTALLMENT_LIMIT.toFloat()
        private set
    override var isResRobotEnabled = false
        private set
    /**
     * Null only until the first update(). From then on getString always supplies a string, which
     * is the base URL from defaultRemoteConfig when nothing has been fetched.
     */
    override var resRobotBaseUrl: String? = null
        private set
    override var isEnturEnabled = false
        private set
    override var isConnectionsGuideToStationEnabled = false
        private set
    /**
     * Both status subjects are created with OK, so subscribers get a value at once. sjApiStatus
     * can dereference the value because it is never null.
     */
    private val mSJApiStatusSubject = BehaviorSubject.createDefault(RemoteConfig.ApiStatus.OK)
    private val mSJMGStatusSubject = BehaviorSubject.createDefault(RemoteConfig.ApiStatus.OK)
    /**
     * The survey subjects have no initial value, so subscribers receive nothing and the getters
     * below return null until update() runs. After that, an empty Optional means the config did
     * not describe a usable survey.
     */
    private val mNbiSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mNdiSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mITMSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mWSISSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mWSISWithSignIgnoredSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mWSISWithoutSignIgnoredSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    private val mLocalTrafficSurveyInfoSubject = BehaviorSubject.create<Optional<SurveyInfo>>()
    /**
     * Stays empty until update(), then carries the raw long from the config. The default is 60,
     * from defaultRemoteConfig.
     */
    private val mOffersRefreshIntervalSubject = BehaviorSubject.create<Long>()
    /**
     * Mutable backing flow that starts as Fetching. It becomes Fetched after each successful
     * fetch-driven update and Failed when the fetch chain delivers an error.
     */
    val _remoteConfigFetchState = MutableStateFlow<RemoteConfigFetchState>(RemoteConfigFetchState.Fetching)
    override val remoteConfigFetchState: StateFlow<RemoteConfigFetchState> = _remoteConfigFetchState
    /**
     * Both flows start as "not retired" and "no minimum" and are rewritten on every update().
     * requiredMinVersionCode becomes 0 rather than null when the key is unset, because
     * defaultRemoteConfig has no entry for it.
     */
    override val isAppRetired = MutableStateFlow(false)
    override val requiredMinVersionCode = MutableStateFlow<Long?>(null)
    override var isChatEnabled = true
        private set
    /**
     * Starts true, and defaultRemoteConfig also sets its key to true, so this login path stays on
     * unless a fetched value turns it off.
     */
    private var mSjApiLoginEnabled: Boolean = true
    override var isWsisSurveyEnabled = false
        private set
    private var mCustomerServiceFaqSv: String? = null
    private var mCustomerServiceFaqEn: String? = null
    override var isResplusAddonsEnabled = false
        private set
    override var resplusAddonsDeviceLockDurationHours: Long? = null
        private set
    override var isPurchaseFlowCheckCancelledTrainsEnabled = false
        private set
    private var mIsFirebaseTrafficInfoEnabled = false
    override var isMandatorySeatmapEnabled = false
        private set
    override var isSecondClassCalmInfoEnabled = false
        private set
    /**
     * The field and defaultRemoteConfig both use 14 days, so the value only changes when a remote
     * value is fetched.
     */
    private var mTrafficInfoFutureDays: Long = DEFAULT_TRAFFIC_INFO_FUTURE_DAYS
    /**
     * Falls back to 24 hours when the configured value is zero or negative. A config of 12 gives
     * 12, while 0 or -3 gives 24.
     */
    override val yearCardQuarantineInfoIntervalHours: Long
        get() {
            val interval = yearCardQuarantineInfoIntervalHoursConfig
            return if (interval > 0) interval else 24
        }
    /**
     * This field is 0 before the first update(). Afterwards defaultRemoteConfig supplies 24 when
     * nothing has been fetched.
     */
    override var movingoQuarantineInfoIntervalHours: Long = 0L
        private set
    private var yearCardQuarantineInfoIntervalHoursConfig: Long = 0L
    /**
     * This field is 0 before the first update(). Afterwards the default is 6 * 60 * 60 = 21600
     * seconds.
     */
    override var mtbBarcodeRefreshIntervalSeconds: Long = 0L
        private set
    override var rateAppOnPlayStoreFrequency: Double = 0.0
        private set
    /**
     * Disabled with all three factors at zero until update() replaces it with a new EmissionConfig
     * built from four keys at once.
     */
    override var co2EmissionConfig = EmissionConfig(false, 0.0, 0.0, 0.0)
        private set
    override val isVouchersEnabled: Boolean
        get() = mVouchersEnabled
    private var mVouchersEnabled: Boolean = false
    override val msalLoginEnabled: Boolean
        get() = mMsalLoginEnabled
    private var mMsalLoginEnabled = false
    override val msalSignupEnabled: Boolean
        get() = mMsalSignupEnabled
    private var mMsalSignupEnabled = false
    override val sjApiLoginEnabled: Boolean
        get() = mSjApiLoginEnabled
    override var isCheckoutWithBrowserEnabled = false
        private set
    /**
     * The three loyalty URLs start with the constants below, and update() overwrites them from the
     * config. defaultRemoteConfig holds the same constants, so they survive when nothing is
     * fetched.
     */
    private var prioMasterCardUrl: String = DEFAULT_PRIO_MASTER_CARD_URL
    private var prioPointShopUrlSv: String = DEFAULT_PRIO_POINT_SHOP_URL
    private var prioPointShopUrlEn: String = DEFAULT_PRIO_POINT_SHOP_URL

    override var isTransitionScreenEnabled: Boolean = false
        private set
    override val trafficInfoFutureDays: Long
        get() = mTrafficInfoFutureDays
    override val sjApiStatus: RemoteConfig.ApiStatus
        get() = mSJApiStatusSubject.value!!
    /**
     * Unwraps twice. The subject's value is null before the first update, and the Optional's value
     * is null when getSurveyInfo rejected the configured URL or frequency.
     */
    override val itmSurveyInfo: SurveyInfo?
        get() = mITMSurveyInfoSubject.value?.value
    override val wsisSurveyInfo: SurveyInfo?
        get() = mWSISSurveyInfoSubject.value?.value
    override val wsisWithSignIgnoredSurveyInfo: SurveyInfo?
        get() = mWSISWithSignIgnoredSurveyInfoSubject.value?.value
    override val wsisWithoutSignIgnoredSurveyInfo: SurveyInfo?
        get() = mWSISWithoutSignIgnoredSurveyInfoSubject.value?.value
    override val localTrafficSurveyInfo: SurveyInfo?
        get() = mLocalTrafficSurveyInfoSubject.value?.value
    override val ndiSurveyInfo: SurveyInfo?
        get() = mNdiSurveyInfoSubject.value?.value

    private var mIsNewPurchaseTravelPassEnabled: Boolean = false
    private var mTransitionStartOfTravel: String = DEFAULT_TRANSITION_START_OF_TRAVEL
    private var mIsFagusEnabled = false
    override val isNewPurchaseTravelPassEnabled: Boolean
        get() = mIsNewPurchaseTravelPassEnabled
    override val transitionStartOfTravel: String
        get() = mTransitionStartOfTravel
    override val isFagusEnabled: Boolean
        get() = mIsFagusEnabled

    override fun observeSjApiStatus(): Observable<RemoteConfig.ApiStatus> = mSJApiStatusSubject
    override fun observeSjmgStatus(): Observable<RemoteConfig.ApiStatus> = mSJMGStatusSubject
    override fun observeNDISurveyInfo(): Observable<Optional<SurveyInfo>> = mNdiSurveyInfoSubject
    override fun observeITMSurveyInfo(): Observable<Optional<SurveyInfo>> = mITMSurveyInfoSubject
    override fun observeWSISSurveyInfo(): Observable<Optional<SurveyInfo>> = mWSISSurveyInfoSubject
    override fun observeWSISWithSignInfoIgnoredSurveyInfo(): Observable<Optional<SurveyInfo>> {
        return mWSISWithSignIgnoredSurveyInfoSubject
    }

    override fun observeWSISWithoutSignInfoIgnoredSurveyInfo(): Observable<Optional<SurveyInfo>> {
        return mWSISWithoutSignIgnoredSurveyInfoSubject
    }

    override fun observeLocalTrafficSurveyInfo(): Observable<Optional<SurveyInfo>> {
        return mLocalTrafficSurveyInfoSubject
    }

    /**
     * Enabled for version 1 or lower: a version of 0 or 1 gives true, and 2 gives false.
     */
    override val isSeatmapEnabled: Boolean
        get() = seatmapVersion <= 1

    override fun isFirebaseTrafficInfoEnabled(): Boolean = mIsFirebaseTrafficInfoEnabled

    /**
     * distinctUntilChanged applies per subscriber, so an update that carries the same interval
     * again does not emit to that subscriber.
     */
    override fun observeOffersRefreshInterval(): Observable<Long> = mOffersRefreshIntervalSubject.distinctUntilChanged()
    /**
     * The locale must not be null, because !! throws. Only "sv" and "en" can yield a URL, and an
     * empty configured value still yields null. A locale such as "de" always gives null, and with
     * the empty-string defaults both languages give null until a URL is fetched.
     */
    override fun getCustomerServiceFaqUrl(locale: Locale?): String? {
        return when (locale!!.language) {
            "sv" -> mCustomerServiceFaqSv.takeIf { !StringUtils.isNullOrEmpty(it) }
            "en" -> mCustomerServiceFaqEn.takeIf { !StringUtils.isNullOrEmpty(it) }
            else -> null
        }
    }

    override fun prioMasterCardUrl(): String = prioMasterCardUrl

    /**
     * isSwedishLanguage picks the Swedish URL, and every other locale gets the English one.
     */
    override fun prioPointShopUrl(locale: Locale): String {
        return if(locale.isSwedishLanguage()) prioPointShopUrlSv else prioPointShopUrlEn
    }

    /**
     * FirebaseRemoteConfig.reset() clears the fetched, active and default values together with the
     * settings, so the settings and defaults are set again right after it. Without that step, the
     * getters would fall back to the static values (false, 0, empty string), and the five-minute
     * minimum fetch interval would be lost.
     */
    private fun resetRemoteConfigCaches(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.reset()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(defaultRemoteConfig)
    }

    /**
     * Copies every value from the active config into the fields and subjects. Both subscriptions
     * in init call it. ensureMainThread makes the main thread a precondition, because these are
     * plain vars read elsewhere without locking.
     */
    private fun update(remoteConfig: FirebaseRemoteConfig) {
        ensureMainThread()
        Timber.d("Updating values from Firebase remote config - database name is %s",
            remoteConfig.getString(KEY_DATABASE_NAME))

        // For any key with neither a fetched value nor an entry in defaultRemoteConfig, the
        // getters return false, 0 or an empty string.
        invoiceFee = remoteConfig.getDouble(KEY_PURCHASE_INVOICE_FEE).toFloat()
        isRepeatBookingEnabled = remoteConfig.getBoolean(KEY_PURCHASE_REPEAT_BOOKING_ENABLED)
        invoiceInstallmentLimit = remoteConfig.getDouble(KEY_PURCHASE_INVOICE_INSTALLMENT_LIMIT).toFloat()
        // The long is narrowed to Int. A configured 2 disables the seatmap through
        // isSeatmapEnabled.
        seatmapVersion = remoteConfig.getLong(KEY_PURCHASE_SEATMAP_VERSION).toInt()

        isResRobotEnabled = remoteConfig.getBoolean(KEY_RESROBOT_ENABLED)
        resRobotBaseUrl = remoteConfig.getString(KEY_RESROBOT_BASE_URL)
        isEnturEnabled = remoteConfig.getBoolean(KEY_ENTUR_ENABLED)
        isConnectionsGuideToStationEnabled = remoteConfig.getBoolean(KEY_CONNECTION_GUIDE_TO_STATION_ANDROID_ENABLED)
        mCustomerServiceFaqSv = remoteConfig.getString(KEY_CUSTOMER_SERVICE_FAQ_URL_SV)
        mCustomerServiceFaqEn = remoteConfig.getString(KEY_CUSTOMER_SERVICE_FAQ_URL_EN)
        isChatEnabled = remoteConfig.getBoolean(KEY_IS_CHAT_ENABLED)
        isWsisSurveyEnabled = remoteConfig.getBoolean(KEY_IS_WSIS_SURVEY_ENABLED)
        isResplusAddonsEnabled = remoteConfig.getBoolean(KEY_RESPLUS_ADDONS_ENABLED)
        // Never null after an update: an unset key reads as 0 hours.
        resplusAddonsDeviceLockDurationHours = remoteConfig.getLong(KEY_RESPLUS_ADDONS_DEVICE_LOCK_DURATION_HOURS_KEY)
        isPurchaseFlowCheckCancelledTrainsEnabled =
            remoteConfig.getBoolean(KEY_IS_PURCHASE_FLOW_CHECK_CANCELLED_TRAINS_ENABLED)
        mIsFirebaseTrafficInfoEnabled = remoteConfig.getBoolean(KEY_IS_FIREBASE_TRAFFIC_INFO_ENABLED)
        isMandatorySeatmapEnabled = remoteConfig.getBoolean(KEY_IS_MANDATORY_SEATMAP_ENABLED)
        isSecondClassCalmInfoEnabled = remoteConfig.getBoolean(KEY_IS_SECOND_CLASS_CALM_INFO_ENABLED)
        rateAppOnPlayStoreFrequency = remoteConfig.getDouble(KEY_RATE_APP_ON_PLAYSTORE_FREQUENCY)
        mTrafficInfoFutureDays = remoteConfig.getLong(KEY_TRAFFIC_INFO_FUTURE_DAYS)
        mMsalLoginEnabled = remoteConfig.getBoolean(KEY_MSAL_LOGIN_ENABLED)
        Timber.d("MSAL login enabled %s", if (mMsalLoginEnabled) "enabled" else "disabled")
        mSjApiLoginEnabled = remoteConfig.getBoolean(KEY_SJAPI_LOGIN_ENABLED)
        Timber.d("SJ Api login enabled %s", if (mSjApiLoginEnabled) "enabled" else "disabled")
        mMsalSignupEnabled = remoteConfig.getBoolean(KEY_MSAL_SIGNUP_ENABLED)
        Timber.d("MSAL signup enabled %s", if (mMsalSignupEnabled) "enabled" else "disabled")

        isTransitionScreenEnabled = remoteConfig.getBoolean(KEY_TRANSITION_SCREEN_ENABLED)
        mIsNewPurchaseTravelPassEnabled = remoteConfig.getBoolean(KEY_NEW_PURCHASE_TRAVELPASS_ENABLED)
        // Stored as the raw string without parsing, so whatever text is configured reaches
        // transitionStartOfTravel unchanged.
        mTransitionStartOfTravel = remoteConfig.getString(KEY_TRANSITION_START_OF_TRAVEL)
        mIsFagusEnabled= remoteConfig.getBoolean(KEY_FAGUS_ENABLED)
        mVouchersEnabled= remoteConfig.getBoolean(KEY_VOUCHERS_ENABLED)

        isCheckoutWithBrowserEnabled = remoteConfig.getBoolean(KEY_CHECKOUT_IN_APP_BROWSER_ENABLED)
        prioMasterCardUrl = remoteConfig.getString(KEY_PRIO_MASTER_CARD_URL)
        prioPointShopUrlSv = remoteConfig.getString(KEY_PRIO_POINT_SHOP_URL_SV)
        prioPointShopUrlEn = remoteConfig.getString(KEY_PRIO_POINT_SHOP_URL_EN)

        co2EmissionConfig = EmissionConfig(
            remoteConfig.getBoolean(KEY_CO2_EMISSION_CALCULATION_ENABLED),
            remoteConfig.getDouble(KEY_CO2_EMISSION_PER_KM_TRAIN),
            remoteConfig.getDouble(KEY_CO2_EMISSION_PER_KM_CAR),
            remoteConfig.getDouble(KEY_CO2_EMISSION_PER_KM_PLANE)
        )
        movingoQuarantineInfoIntervalHours = remoteConfig.getLong(KEY_MOVINGO_QUARANTINE_INFO_INTERVAL_HOURS)
        yearCardQuarantineInfoIntervalHoursConfig = remoteConfig.getLong(KEY_YEAR_CARD_QUARANTINE_INFO_INTERVAL_HOURS)
        mtbBarcodeRefreshIntervalSeconds = remoteConfig.getLong(KEY_MTB_BARCODE_REFRESH_INTERVAL_SECONDS)
        // parseStatus maps any text other than ok, slow or down to OK, so a typo in the config
        // reads as a healthy API.
        onNextIfDistinct(mSJApiStatusSubject, parseStatus(remoteConfig.getString(KEY_API_SJ_STATUS)))
        onNextIfDistinct(mSJMGStatusSubject, parseStatus(remoteConfig.getString(KEY_API_SJMG_STATUS)))
        // Each survey pairs a URL key with a frequency key. getSurveyInfo returns null for a
        // missing or unparsable URL or a near-zero frequency, and toOptional turns that null into
        // an empty Optional.
        onNextIfDistinct(
            mNbiSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_NBI_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_NBI_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mNdiSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_NDI_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_NDI_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mITMSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_ITM_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_ITM_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mWSISSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_WSIS_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_WSIS_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mWSISWithSignIgnoredSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_WSIS_WITH_SIGN_IGNORED_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_WSIS_WITH_SIGN_IGNORED_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mWSISWithoutSignIgnoredSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_WSIS_WITHOUT_SIGN_IGNORED_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_WSIS_WITHOUT_SIGN_IGNORED_FREQUENCY)
            ).toOptional()
        )
        onNextIfDistinct(
            mLocalTrafficSurveyInfoSubject,
            getSurveyInfo(
                url = remoteConfig.getString(KEY_SURVEY_LOCAL_TRAFFIC_URL),
                frequency = remoteConfig.getDouble(KEY_SURVEY_LOCAL_TRAFFIC_FREQUENCY)
            ).toOptional()
        )
        // The interval goes through the same helper as the status and survey values, straight from
        // getLong.
        onNextIfDistinct(mOffersRefreshIntervalSubject, remoteConfig.getLong(KEY_OFFERS_REFRESH_INTERVAL))

        // The lambda ignores the previous value. StateFlow does not emit a value equal to its
        // current one, so an unchanged retirement flag produces no new emission.
        isAppRetired.update { remoteConfig.getBoolean(KEY_IS_APP_RETIRED) }
        requiredMinVersionCode.update { remoteConfig.getLong(KEY_REQUIRED_MIN_VERSION_CODE) }
    }

    /**
     * Marks a fetchAndActivate that completed without activating anything. doOnError logs it at
     * debug level instead of reporting it.
     */
    inner class CouldNotFetchAndActiveRemoteConfigException(detailMessage: String) : FirebaseException(detailMessage)

    /**
     * The first subscription runs update() as soon as a FirebaseRemoteConfig instance is emitted,
     * so the active cached values are in place before any network fetch completes.
     */
    init {
        // Update configuration when it is fetched and activated
        addDisposable(firebaseRemoteConfig.subscribe({ this.update(it) }) { ErrorUtils.onRxError(it) })

        // Update configuration on start and from time to time, but update only while the app is active
        val updateConfigurationObservable = firebaseRemoteConfig

            // Fetch new remote values and activate them
            .switchMap { remoteConfig ->
                Maybe
                    .create<FirebaseRemoteConfig> { emitter ->
                        val start = SystemClock.elapsedRealtime()

                        Timber.d("Updating Firebase remote config")
                        // fetchAndActivate honours the 300-second minimum fetch interval from
                        // remoteConfigSettings. Inside that window it can complete from the cache
                        // without contacting the server.
                        val task = remoteConfig.fetchAndActivate()
                        task
                            .addOnSuccessListener { fetchAndActivated ->
                                Timber.d(
                                    "Completed Firebase remote config update in %dms", SystemClock.elapsedRealtime() - start
                                )
                                // True means this call activated newly fetched values. False means
                                // nothing new was activated, and that case is turned into an error
                                // so that the retries below run.
                                if (fetchAndActivated) {
                                    emitter.onSuccess(remoteConfig)
                                } else {
                                    // Clear the cache here to make sure that remote config will be fetched from the
                                    // server at the next attempt.
                                    resetRemoteConfigCaches(remoteConfig)
                                    // This error comes after the reset, so the exponential retry
                                    // starts a fresh fetch against an empty cache.
                                    emitter.onError(
                                        CouldNotFetchAndActiveRemoteConfigException("Could not fetch and active remote config")
                                    )
                                }
                            }
                            .addOnFailureListener { emitter.onError(it) }
                    }
                    // FirebaseRemoteConfigClientException is a known error and shouldn't be reported
                    .doOnError { throwable ->
                        if (throwable is CouldNotFetchAndActiveRemoteConfigException
                            || throwable is FirebaseRemoteConfigClientException
                        ) {
                            // Expected errors are logged only at debug level, and all others go to
                            // ErrorUtils.onRxError. Either way the error still continues
                            // downstream to the retry stages.
                            Timber.d(throwable)
                        } else {
                            ErrorUtils.onRxError(throwable)
                        }
                    }
                    .compose<FirebaseRemoteConfig>(suppressDispose())

                    // Convert to observable
                    .toObservable()

                    // Fetch a new snapshot every 30 minutes - we are transparently handling both success and failure cases
                    .compose(repeatDelayedTransformer(30, TimeUnit.MINUTES, AndroidSchedulers.mainThread()))

                    // Retry every 30 minutes while fetching is throttled
                    .compose {
                        // The isThrowable predicate limits this stage to throttled fetches, which
                        // wait 30 minutes between attempts on the main thread. Other errors are
                        // left to the retry stage below.
                        it.retry(
                            times = Integer.MAX_VALUE,
                            backoff = FixedBackoff(30, TimeUnit.MINUTES),
                            scheduler = AndroidSchedulers.mainThread(),
                            isThrowable = { it is FirebaseRemoteConfigFetchThrottledException }
                        )
                    }

                    // Retry with exponential backoff on other errors
                    .compose {
                        // Waits are based on 3 seconds and timed on the main thread. An error
                        // reaches the subscriber only after Integer.MAX_VALUE attempts.
                        it.retry(
                            times = Integer.MAX_VALUE,
                            backoff = ExponentialBackoff(3, TimeUnit.SECONDS),
                            scheduler = AndroidSchedulers.mainThread()
                        )
                    }

                    // Listen for real-time updates of the config
                    .map {
                        it.addOnConfigUpdateListener(RemoteConfigImplUpdatingFirebaseRemoteConfigClosure1x5x1x1(it))
                        it
                    }
            }

        /**
         * When the app becomes inactive, switchMap disposes the fetch loop together with any
         * pending 30-minute wait or retry. Becoming active again subscribes anew, so a new fetch
         * cycle starts.
         */
        val initialUpdateObservable = applicationActiveObservable
            .switchMap { isActive -> (if (isActive) updateConfigurationObservable else Observable.empty()) }
            .observeOn(AndroidSchedulers.mainThread())
        /**
         * Completion throws AssertionError, because this chain is treated as one that should never
         * complete.
         */
        addDisposable(
            initialUpdateObservable.subscribe(
                {
                    // update() runs before the state changes, so collectors that react to Fetched
                    // already see the new field values.
                    update(it)
                    _remoteConfigFetchState.update { RemoteConfigFetchState.Fetched }
                },
                {
                    ErrorUtils.onRxError(it)
                    // The Failed state carries the throwable, after it has been reported through
                    // ErrorUtils.onRxError.
                    _remoteConfigFetchState.update { _ -> RemoteConfigFetchState.Failed(it) }
                },
                { throw AssertionError() }
            )
        )
    }

    /**
     * Matching ignores case, using applicationLocale. For example, null becomes "" and then OK,
     * "Slow" gives SLOW, and "maintenance" gives OK.
     */
    private fun parseStatus(string: String?): RemoteConfig.ApiStatus = when ((string ?: "").lowercase(applicationLocale)) {
        "ok" -> RemoteConfig.ApiStatus.OK
        "slow" -> RemoteConfig.ApiStatus.SLOW
        "down" -> RemoteConfig.ApiStatus.DOWN
        else -> RemoteConfig.ApiStatus.OK
    }

    companion object {
        private const val DEFAULT_INVOICE_FEE = 29
        private const val DEFAULT_INVOICE_INSTALLMENT_LIMIT = 0
        private const val DEFAULT_SEATMAP_VERSION = 1
        private const val DEFAULT_REPEAT_BOOKING_ENABLED = true
        /**
         * Used only as the defaultRemoteConfig entry for the offers refresh interval. The unit is
         * whatever observers of observeOffersRefreshInterval assume.
         */
        private const val DEFAULT_OFFERS_REFRESH_INTERVAL = 60
        private const val DEFAULT_DATABASE_NAME = "<unknown>"
        private const val DEFAULT_TRAFFIC_INFO_FUTURE_DAYS: Long = 14
        private const val DEFAULT_CO2_EMISSION_CALCULATION_ENABLED = false
        /**
         * The emission factors are Float constants and are stored as Float in the defaults map.
         * update() reads them back through getDouble.
         */
        private const val DEFAULT_CO2_EMISSION_PER_KM_TRAIN = 0.0000039f
        private const val DEFAULT_CO2_EMISSION_PER_KM_CAR = 0.046f
        private const val DEFAULT_CO2_EMISSION_PER_KM_PLANE = 0.095f
        private const val DEFAULT_MOVINGO_QUARANTINE_INFO_INTERVAL_HOURS = 24
        private const val DEFAULT_YEARCARD_QUARANTINE_INFO_INTERVAL_HOURS = 24
        private const val DEFAULT_CHECKOUT_IN_APP_BROWSER_ENABLED = false
        /**
         * 6 * 60 * 60 = 21600 seconds, which is stored as an Int in defaultRemoteConfig.
         */
        private const val DEFAULT_MTB_BARCODE_REFRESH_INTERVAL_SECONDS: Long = 6 * 60 * 60 // 6 hours in seconds
        private const val DEFAULT_RESROBOT_BASE_URL = "https://api.resrobot.se/"
        private const val DEFAULT_PRIO_MASTER_CARD_URL = "https://cards.example/login/index"
        private const val DEFAULT_PRIO_POINT_SHOP_URL = "https://www.rail-operator.example/loyalty/shop.html"
        private const val DEFAULT_TRANSITION_START_OF_TRAVEL = "2023-08-01T00:00:00+01:00"

        /**
         * These strings are the Remote Config parameter names. Changing one makes the app read a
         * different parameter, and its value falls back to the static default unless
         * defaultRemoteConfig is updated to match.
         */
        private const val KEY_IS_CHAT_ENABLED = "chat_enabled_android"
        private const val KEY_IS_WSIS_SURVEY_ENABLED = "wsis_survey_enabled_android"
        private const val KEY_CUSTOMER_SERVICE_FAQ_URL_SV = "customer_service_faq_url_sv"
        private const val KEY_CUSTOMER_SERVICE_FAQ_URL_EN = "customer_service_faq_url_en"
        private const val KEY_SURVEY_NBI_URL = "survey_rateAppUrl_android"
        private const val KEY_SURVEY_NBI_FREQUENCY = "survey_rateAppFrequency_android"
        private const val KEY_SURVEY_NDI_URL = "survey_ndi_v2_url_android"
        private const val KEY_SURVEY_NDI_FREQUENCY = "survey_ndi_v2_frequency_android"
        private const val KEY_SURVEY_ITM_URL = "survey_itmUrl_android"
        private const val KEY_SURVEY_ITM_FREQUENCY = "survey_itmFrequency_android"
        private const val KEY_SURVEY_WSIS_URL = "survey_wsisUrl_android"
        private const val KEY_SURVEY_WSIS_FREQUENCY = "survey_wsisFrequency_android"
        private const val KEY_SURVEY_WSIS_WITH_SIGN_IGNORED_URL = "survey_wsisEntryShowWithSignIndicatorUrl_android"
        private const val KEY_SURVEY_WSIS_WITH_SIGN_IGNORED_FREQUENCY =
            "survey_wsisEntryShowWithSignIndicatorFrequency_android"
        private const val KEY_SURVEY_WSIS_WITHOUT_SIGN_IGNORED_URL =
            "survey_wsisEntryShowWithoutSignIndicatorUrl_android"
        private const val KEY_SURVEY_WSIS_WITHOUT_SIGN_IGNORED_FREQUENCY =
            "survey_wsisEntryShowWithoutSignIndicatorFrequency_android"
        private const val KEY_SURVEY_LOCAL_TRAFFIC_URL = "survey_connectionGuide"
        private const val KEY_SURVEY_LOCAL_TRAFFIC_FREQUENCY = "survey_connectionGuideFrequency"
        private const val KEY_RATE_APP_ON_PLAYSTORE_FREQUENCY = "survey_rateAppOnPlayStoreFrequency_android"
        private const val KEY_PURCHASE_SEATMAP_VERSION = "purchase_seatmapVersion_android"
        private const val KEY_PURCHASE_NATIVE_VIEW = "purchase_newFlow_android"
        private const val KEY_PURCHASE_REPEAT_BOOKING_ENABLED = "purchase_repeatBookingEnabled_android"
        private const val KEY_PURCHASE_INVOICE_FEE = "purchase_invoiceFee"
        private const val KEY_PURCHASE_INVOICE_INSTALLMENT_LIMIT = "purchase_invoiceInstallmentLimit"
        private const val KEY_IS_PURCHASE_FLOW_CHECK_CANCELLED_TRAINS_ENABLED =
            "purchase_flow_check_cancelled_trains_enabled"
        private const val KEY_RESROBOT_ENABLED = "connectionGuideFromStationEnabled"
        private const val KEY_RESROBOT_BASE_URL = "connectionGuideResrobotBaseUrlV2_1"
        private const val KEY_ENTUR_ENABLED = "connectionGuideRuterEnabled"
        private const val KEY_CONNECTION_GUIDE_TO_STATION_ANDROID_ENABLED = "connectionGuideToStationEnabled_android"
        private const val KEY_API_SJ_STATUS = "api_sj_status"
        private const val KEY_API_SJMG_STATUS = "api_sjmg_status"
        private const val KEY_OFFERS_REFRESH_INTERVAL = "offers_refresh_interval"
        private const val KEY_DATABASE_NAME = "database_name"
        private const val KEY_RESPLUS_ADDONS_ENABLED = "resplus_addons_enabled"
        private const val KEY_RESPLUS_ADDONS_DEVICE_LOCK_DURATION_HOURS_KEY = "resplus_addons_device_lock_duration_hours"
        private const val KEY_IS_FIREBASE_TRAFFIC_INFO_ENABLED = "firebase_traffic_info_enabled_android"
        private const val KEY_IS_MANDATORY_SEATMAP_ENABLED = "mandatory_seatmap_enabled_android"
        private const val KEY_IS_SECOND_CLASS_CALM_INFO_ENABLED = "second_class_calm_info_enabled"
        private const val KEY_TRAFFIC_INFO_FUTURE_DAYS = "traffic_info_future_days"
        private const val KEY_MSAL_LOGIN_ENABLED = "msal_login_enabled"
        private const val KEY_SJAPI_LOGIN_ENABLED = "sjapi_login_enabled"
        private const val KEY_MSAL_SIGNUP_ENABLED = "msal_signup_enabled"
        private const val KEY_CO2_EMISSION_CALCULATION_ENABLED = "itm_co2_enabled"
        private const val KEY_CO2_EMISSION_PER_KM_TRAIN = "itm_co2_train_per_km_constant"
        private const val KEY_CO2_EMISSION_PER_KM_CAR = "itm_co2_car_per_km_constant"
        private const val KEY_CO2_EMISSION_PER_KM_PLANE = "itm_co2_plane_per_km_constant"
        private const val KEY_MOVINGO_QUARANTINE_INFO_INTERVAL_HOURS = "movingo_quarantine_info_interval_hours"
        private const val KEY_YEAR_CARD_QUARANTINE_INFO_INTERVAL_HOURS = "yearcard_quarantine_info_interval_hours"
        private const val KEY_CHECKOUT_IN_APP_BROWSER_ENABLED = "worldpay_in_app_enabled"
        private const val KEY_MTB_BARCODE_REFRESH_INTERVAL_SECONDS = "mtb_barcode_refresh_interval_seconds_android"
        private const val KEY_TRANSITION_SCREEN_ENABLED = "transition_new_purchase_flow_enabled_v2"
        private const val KEY_NEW_PURCHASE_TRAVELPASS_ENABLED = "transition_new_travelpass_purchase_enabled"
        private const val KEY_TRANSITION_START_OF_TRAVEL = "transition_start_of_travel"
        private const val KEY_IS_APP_RETIRED = "retirement_is_app_version_retired"
        private const val KEY_REQUIRED_MIN_VERSION_CODE = "retirement_required_min_version_code_android"
        private const val KEY_PRIO_MASTER_CARD_URL = "account_prioMastercardUrl_android"
        private const val KEY_PRIO_POINT_SHOP_URL_SV = "account_prioPointShopUrl_sv"
        private const val KEY_PRIO_POINT_SHOP_URL_EN = "account_prioPointShopUrl_en"
        private const val KEY_FAGUS_ENABLED = "fagus_is_enabled_v2"
        private const val KEY_IS_VOUCHERS_ENABLED = "vouchers_enabled_android"
        private const val KEY_VOUCHERS_ENABLED = "vouchers_enabled"

        /**
         * Gives null unless both parts are usable. An empty URL, or text that OkHttp cannot parse
         * as an http or https URL, returns null. A frequency of 0.0000005 also returns null, while
         * a valid URL with 1.7 gives a frequency of 1.0.
         */
        private fun getSurveyInfo(url: String?, frequency: Double): SurveyInfo? {
            if (url.isNullOrEmpty()) return null
            val parsedUrl = url.toHttpUrlOrNull() ?: return null
            // This threshold rejects zero, negative and tiny values. Every frequency that passes
            // is positive, so coerceIn below can only lower values above 1.0.
            if (frequency < 0.000001) return null

            // Make sure that frequency always is between 0.0 - 1.0
            val minFrequency = 0.0
            val maxFrequency = 1.0
            val constrainedFrequency = frequency.coerceIn(minFrequency, maxFrequency)

            return SurveyInfo(parsedUrl, constrainedFrequency)
        }

        @JvmStatic
        val defaultRemoteConfig: ArrayMap<String, Any>
            get() {
                // 5 is only the initial capacity, and the ArrayMap grows as the entries below are
                // added.
                val remoteConfig = ArrayMap<String, Any>(5)
                remoteConfig[KEY_PURCHASE_INVOICE_FEE] = DEFAULT_INVOICE_FEE
                remoteConfig[KEY_PURCHASE_REPEAT_BOOKING_ENABLED] = DEFAULT_REPEAT_BOOKING_ENABLED
                remoteConfig[KEY_PURCHASE_SEATMAP_VERSION] = DEFAULT_SEATMAP_VERSION
                remoteConfig[KEY_PURCHASE_NATIVE_VIEW] = false
                remoteConfig[KEY_RESROBOT_ENABLED] = false
                remoteConfig[KEY_ENTUR_ENABLED] = false
                // Both statuses default to "ok", which parseStatus turns into OK.
                remoteConfig[KEY_API_SJ_STATUS] = "ok"
                remoteConfig[KEY_API_SJMG_STATUS] = "ok"
                // An empty URL with a zero frequency makes getSurveyInfo return null, so the WSIS
                // survey stays off until both values are fetched.
                remoteConfig[KEY_SURVEY_WSIS_URL] = ""
                remoteConfig[KEY_SURVEY_WSIS_FREQUENCY] = 0.0
                remoteConfig[KEY_RESROBOT_BASE_URL] = DEFAULT_RESROBOT_BASE_URL
                remoteConfig[KEY_OFFERS_REFRESH_INTERVAL] = DEFAULT_OFFERS_REFRESH_INTERVAL
                remoteConfig[KEY_DATABASE_NAME] = DEFAULT_DATABASE_NAME
                // The empty strings make getCustomerServiceFaqUrl return null for both languages
                // by default.
                remoteConfig[KEY_CUSTOMER_SERVICE_FAQ_URL_SV] = ""
                remoteConfig[KEY_CUSTOMER_SERVICE_FAQ_URL_EN] = ""
                remoteConfig[KEY_IS_CHAT_ENABLED] = true
                remoteConfig[KEY_IS_FIREBASE_TRAFFIC_INFO_ENABLED] = false
                remoteConfig[KEY_IS_MANDATORY_SEATMAP_ENABLED] = false
                remoteConfig[KEY_IS_SECOND_CLASS_CALM_INFO_ENABLED] = false
                remoteConfig[KEY_CO2_EMISSION_CALCULATION_ENABLED] = DEFAULT_CO2_EMISSION_CALCULATION_ENABLED
                remoteConfig[KEY_CO2_EMISSION_PER_KM_TRAIN] = DEFAULT_CO2_EMISSION_PER_KM_TRAIN
                remoteConfig[KEY_CO2_EMISSION_PER_KM_CAR] = DEFAULT_CO2_EMISSION_PER_KM_CAR
                remoteConfig[KEY_CO2_EMISSION_PER_KM_PLANE] = DEFAULT_CO2_EMISSION_PER_KM_PLANE
                remoteConfig[KEY_MOVINGO_QUARANTINE_INFO_INTERVAL_HOURS] = DEFAULT_MOVINGO_QUARANTINE_INFO_INTERVAL_HOURS
                remoteConfig[KEY_YEAR_CARD_QUARANTINE_INFO_INTERVAL_HOURS] = DEFAULT_YEARCARD_QUARANTINE_INFO_INTERVAL_HOURS
                // 21600 fits easily in an Int, so the conversion keeps the value.
                remoteConfig[KEY_MTB_BARCODE_REFRESH_INTERVAL_SECONDS] = DEFAULT_MTB_BARCODE_REFRESH_INTERVAL_SECONDS.toInt()
                remoteConfig[KEY_RATE_APP_ON_PLAYSTORE_FREQUENCY] = 0.0
                remoteConfig[KEY_CHECKOUT_IN_APP_BROWSER_ENABLED] = DEFAULT_CHECKOUT_IN_APP_BROWSER_ENABLED
                // The other keys that update() reads whose fields start with a value that a missing key (read as
                // empty, false or zero) would replace.
                remoteConfig[KEY_TRAFFIC_INFO_FUTURE_DAYS] = DEFAULT_TRAFFIC_INFO_FUTURE_DAYS
                remoteConfig[KEY_SJAPI_LOGIN_ENABLED] = true
                remoteConfig[KEY_TRANSITION_START_OF_TRAVEL] = DEFAULT_TRANSITION_START_OF_TRAVEL
                remoteConfig[KEY_PRIO_MASTER_CARD_URL] = DEFAULT_PRIO_MASTER_CARD_URL
                remoteConfig[KEY_PRIO_POINT_SHOP_URL_SV] = DEFAULT_PRIO_POINT_SHOP_URL
                remoteConfig[KEY_PRIO_POINT_SHOP_URL_EN] = DEFAULT_PRIO_POINT_SHOP_URL
                return remoteConfig
            }

        /**
         * A new settings object is built on every access, and its minimum fetch interval is 5 * 60
         * = 300 seconds. fetchAndActivate calls within that window are served from the cache,
         * which is separate from the 30-minute repeat in init.
         */
        @JvmStatic
        val remoteConfigSettings: FirebaseRemoteConfigSettings
            get() = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(/* 5 minutes */ 5 * 60L)
                .build()
    }
}
