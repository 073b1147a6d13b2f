/*
 * Declares the app's persisted settings store: read-only values, mutable properties and
 * getter/setter pairs for feature flags, debug overrides, survey timing, favourites, login state
 * and migration markers. Several values also have an Observable form (favourites, locale, rate
 * type, MTS key data, mock traffic status), so callers can subscribe instead of re-reading.
 * Optional wraps the nullable ones, because RxJava streams cannot carry null. Fetch and migration
 * work is split into a check and a mark step (shouldFetchX with setFetchedX, requiresX with
 * markXAsMigrated), and callers run the work between them. Instances come from the app component
 * through getInstance.
 */
package se.sj.android.preferences

import android.content.Context
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import okio.ByteString
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale
import se.sj.android.sjComponent

interface Preferences {
    /**
     * Read-only here; resetHumanyClientId is the only member of this interface that changes it.
     */
    val humanyClientId: String

    /**
     * The latest version before the current installed/upgraded/not upgraded
     * versions.
     */
    val previousAppVersion: Int

    /**
     * Nullable, so callers must handle a store that holds no first-use time.
     */
    val firstUse: Instant?

    val lastSurveyActionTime: Instant?

    var lastPurchaseDateTime: Instant?
    var saveLastUsedContactInformation: Boolean
    /**
     * Email and phone are stored as separate nullable values next to the
     * saveLastUsedContactInformation flag.
     */
    var lastUsedContactEmail: String?
    var lastUsedContactPhoneNumber: String?
    var lastInTravelModeSurveyResponseTime: Instant?
    var lastLocalTrafficSurveyResponseTime: Instant?
    var lastWSISIgnoredSurveyResponseTime: Instant?
    var lastWhereToStandSurveyResponseTime: Instant?
    var recentStationSearches: List<String>?

    val mtsKeyIdentifier: String?
    val mtsDeviceKey: ByteString?
    fun observableMtsKeyIdentifier(): Observable<Optional<String>>
    /**
     * Both streams wrap their value in Optional so that an unset key can still be emitted;
     * setDeviceRegistration writes the key and the identifier in one call.
     */
    fun observeMtsDeviceKey(): Observable<Optional<ByteString>>

    /**
     * Epoch millis of the last successful order and customer data loads, 0 when none; reloads are
     * throttled against them while [isLoadTimeoutsEnabled].
     */
    var lastOrderLoad: Long
    var lastCustomerDataLoad: Long
    var isLoadTimeoutsEnabled: Boolean
    fun resetLoadTimeouts()

    /**
     * When the logged-in screen was last seen; null until it is seen, and again after
     * resetLastSeenNotifications.
     */
    var loggedInFragmentLastSeen: org.threeten.bp.LocalDateTime?
    fun resetLastSeenNotifications()

    var loggedInUsername: String?

    var lastUsedUsername: String?

    var lastSelectedSeatCharacteristic: String?

    var isBlockedSeatsOnboarded: Boolean

    /**
     * These three values form one time-sync sample, yet each is a separate nullable var, so read
     * them as a set.
     */
    var lastTimeSyncServerTime: ZonedDateTime?
    var lastTimeSyncDeviceTime: ZonedDateTime?
    var lastTimeSyncUpTimeMillis: Long?

    @Deprecated("This is used with legacy log-in system, new stationAttendantCurrentStation variable is being instead, this will be removed once we remove the legacy login")
    var stationAttendantSelectedStation: String?
    var stationAttendantCurrentStation: String?
    var selectedLocale: Locale?
    fun isOnboarded(): Boolean
    /**
     * Pair this with markDeviceIdAsMigrated, and mark only after the migration succeeds so that a
     * failed run is still reported as pending.
     */
    fun requiresDeviceIdMigration(): Boolean
    /**
     * Same check-then-mark order as the device id, closed by markOrderItemsAsMigrated.
     */
    fun requiresOrderItemsMigration(): Boolean
    /**
     * Both favourite sets are read-only properties; they change only through the add and remove
     * calls further down.
     */
    val favouriteStations: Set<String>
    val favouriteTrains: Set<String>
    /**
     * Stations expose their stream as a function and trains as a property, but both emit the whole
     * Set<String>.
     */
    fun observeFavouriteStations(): Observable<Set<String>>
    val favouriteTrainsObservable: Observable<Set<String>>
    fun observeLastPurchaseDateTime(): Observable<Optional<Instant>>
    fun observeMockTrafficInfoStatus(): Observable<MockTrafficInfoStatus>
    fun observeRateType(): Observable<Int>
    /**
     * Wrapped in Optional because the selected locale itself is nullable.
     */
    fun observeSelectedLocale(): Observable<Optional<Locale>>
    fun observeShouldShowOnlyMyJourneys(): Observable<Boolean>
    fun selectedLocaleMigrationValue(): Locale?
    fun hasClickedOnTicketSegment(): Boolean
    fun setHasClickedOnTicketSegment(hasClicked: Boolean)
    fun hasSeenChangeLog(): Boolean
    fun hasRatedInPlayStore(): Boolean
    fun isEngineeringModeEnabled(): Boolean
    /**
     * Both null and NoOverride are possible values, so a caller has to check for each.
     */
    var overrideQueueFairEnvironment: QueueFairEnvironmentOverride?
    val rateType: Int
    fun observeIsEngineeringModeEnabled(): Observable<Boolean>
    fun isMovieModeEnabled(): Boolean
    fun isNetworkTracingEnabled(): Boolean
    fun isImmediateSurveyEnabled(): Boolean
    fun shouldIgnoreSurveyFrequency(): Boolean
    fun shouldSendPurchaseConfirmationEmail(): Boolean
    fun hasAddedTrainSubscriptions(): Boolean
    /**
     * These feature-flag values are read-only here and are written through the matching
     * setIs…Enabled functions.
     */
    val isTimetableFiltersFeatureFlagEnabled: Boolean
    val anslutningsGuidenManuallyEnabled: Boolean
    val anslutningsGuidenToStationForceEnabled: Boolean
    val isChangeSeatsFeatureFlagEnabled: Boolean
    val isChangeSeatsWithoutSeatMapFeatureFlagEnabled: Boolean
    fun isRebookTimetableFiltersFeatureFlagEnabled(): Boolean
    fun isLocalTrafficSurveyScheduled(): Boolean
    fun isWSISIgnoredSurveyScheduled(): Boolean
    fun isWSISSurvey2OptOut(): Boolean
    fun isSavedPaymentCardsEnabled(): Boolean
    /**
     * The caller supplies the fallback answer rather than the store fixing one.
     */
    fun isSeatmapSelected(defaultValue: Boolean): Boolean
    /**
     * These Boolean? getters can return null, a state distinct from false. setMsalSignupEnabled,
     * setMsalLoginEnabled, setQueueFairEnabled and setSjApiLoginEnabled accept null, while
     * vouchers are set through an enum.
     */
    fun isVouchersEnabled(): Boolean?
    fun msalSignupEnabled(): Boolean?
    fun msalLoginEnabled(): Boolean?
    fun queueFairEnabled(): Boolean?
    fun firstTimeWithPerAppLanguage(): Boolean
    fun hasSurveyShownForCurrentVersion(): Boolean
    fun shouldUseLoyaltyPoints(): Boolean
    fun isOverrideRenewDiscountEnabled(): Boolean
    /**
     * Agreement is tracked per customer id, the same key markPurchaseTermsAsAgreed takes, and both
     * allow a null id.
     */
    fun hasAgreedToPurchaseTerms(customerId: String?): Boolean
    fun shouldSimulateTrainRemarksITM(): Boolean
    fun shouldShowTravelSummary(): Boolean
    fun shouldSimulateStationRemarks(): Boolean
    fun shouldSimulateGeneralRemarks(): Boolean
    fun shouldAutoSubscribeOnTrafficInfoUpdates(): Boolean
    fun observeShouldAutoSubscribeOnTrafficInfoUpdates(): Observable<Boolean>
    fun isFirstLaunchOfVersion(): Boolean
    fun sjApiLoginEnabled(): Boolean?

    /**
     * Returns the currently set API environment.
     */
    fun getApiEnvironment(): String?
    fun getProxy(): String?
    fun getCustomSJApiUrl(): String?
    fun getCustomSJMGApiUrl(): String?
    fun getFirebaseEnvironment(): FirebaseEnvironment?
    fun getMockAnimalSeatType(): MockAnimalSeat?
    fun getMockTrafficInfoStatus(): MockTrafficInfoStatus?
    fun getMockRefundInfoViewInRebookAndCancel(): Boolean
    val isMockRushHourEnabled: Boolean
    val isMockPlannedDisturbancesEnabled: Boolean
    val isDisplayKvRuleType: Boolean
    val mockKvRuleType: MockKvRuleType
    /**
     * Call setFetchedX only after the matching fetch succeeds, so a failed fetch still reports
     * that it should run again.
     */
    fun shouldFetchTravelReferenceData(): Boolean
    fun shouldFetchStationList(): Boolean
    fun shouldFetchDiscountAttributes(): Boolean
    fun shouldFetchInformationRules(): Boolean
    fun shouldFetchDisruptions(): Boolean
    fun forceNoCacheHeader(): Boolean
    fun isAnalyticsTracingEnabled(): Boolean
    /**
     * Tests a single id; the full collections are favouriteTrains and favouriteStations.
     */
    fun isFavouriteTrain(trainNumber: String): Boolean
    fun isFavouriteStation(stationId: String): Boolean
    fun isFirstOnboarding(): Boolean
    fun shouldShowSubscriptionsOnboarding(): Boolean
    fun setShouldShowSubscriptionsOnboarding(shouldShow: Boolean)
    /**
     * Its setter is setHasShownCommuterTicketOnboarding, which takes an onboarded flag.
     */
    fun shouldShowCommuterTicketOnboarding(): Boolean
    /**
     * Stored as a raw nullable string; niiCommuteSettingsObservable streams the same value wrapped
     * in Optional.
     */
    var niiCommuteSettings: String?
    var adSessionTimeStamp: Long
    /**
     * The adLogin values and adSessionTimeStamp are separate properties with nothing here tying
     * them together, so callers set or clear each one.
     */
    var adLoginEmail: String?
    var adLoginSignature: String?
    var adLoginCookie: String?
    val niiCommuteSettingsObservable: Observable<Optional<String>>
    fun setFetchedTravelReferenceData()
    fun setFetchedStationList()
    fun setFetchedDiscountAttributes()
    fun setFetchedInformationRules()
    fun setFetchedDisruptions()
    /**
     * Takes one sample that matches the three lastTimeSync fields: server time and phone time,
     * both in the same zone, plus device uptime in millis.
     */
    fun saveServerTime(
        currentServerTimeOurZone: ZonedDateTime,
        phoneTimeOurZone: ZonedDateTime,
        currentUpTimeMillis: Long,
    )

    fun awaitPendingWrites()

    fun resetHumanyClientId()
    fun resetRateAndFeedback()
    fun resetOnboarding()
    fun resetChangeLog()

    fun setEngineeringModeEnabled(on: Boolean)
    fun setMovieModeEnabled(on: Boolean)
    fun setNetworkTracingEnabled(on: Boolean)
    fun setAnalyticsTracingEnabled(on: Boolean)
    fun setImmediateSurveyEnabled(b: Boolean)
    fun setIgnoreSurveyFrequencyEnabled(enabled: Boolean)
    fun setLocalTrafficSurveyScheduled(scheduled: Boolean)
    fun setWSISIgnoredSurveyScheduled(b: Boolean)
    fun setWSISSurvey2OptOut(b: Boolean)
    /**
     * These two setters take enums rather than Booleans. VouchersEnabled has a third RemoteConfig
     * value, while the matching getters return Boolean and Boolean?.
     */
    fun setSavedPaymentCardsEnabled(enabled: SavedPaymentCardsEnabled)
    fun setVouchersEnabled(enabled: VouchersEnabled)
    fun setSeatmapSelected(selected: Boolean)
    fun setSjApiLoginEnabled(enabled: Boolean?)
    fun setMsalSignupEnabled(enabled: Boolean?)
    fun setMsalLoginEnabled(enabled: Boolean?)
    fun setQueueFairEnabled(enabled: Boolean?)
    fun setFirebaseEnvironment(firebaseEnvironment: FirebaseEnvironment?)
    fun setSurveyActionedTime(surveyResponseTime: Instant?)
    /**
     * Stored per order id as a Long, and the setter accepts null as well as a time.
     */
    fun getScheduledArrivalNotificationTime(orderId: String): Long?
    fun setScheduledArrivalNotificationTime(orderId: String, time: Long?)
    fun setSurveyShownForCurrentVersion()
    fun setAppRatedInPlayStore()
    fun setShouldOverrideRepeatBookingEnabled(override: Boolean)
    fun shouldOverrideRepeatBookingEnabled(): Boolean
    fun setShouldShowRepeatBookingOnboardingDialog(show: Boolean)
    fun shouldShowRepeatBookingOnboardingDialog(): Boolean
    fun setIsTimetableFiltersFeatureFlagEnabled(enabled: Boolean)
    fun setIsChangeSeatsFeatureFlagEnabled(enabled: Boolean)
    fun setIsChangeSeatsWithoutSeatMapFeatureFlagEnabled(enabled: Boolean)
    fun setIsRebookTimetableFiltersFeatureFlagEnabled(enabled: Boolean)
    fun setUseLoyaltyPoints(useLoyaltyPoints: Boolean)
    fun setOverrideRenewDiscountEnabled(overrideRenewDiscountEnabled: Boolean)
    fun setShouldSendPurchaseConfirmationEmail(shouldSend: Boolean)
    fun setHasAddedTrainSubscriptions(hasAddedTrainSubscriptions: Boolean)
    fun setShouldSimulateTrainRemarksITM(shouldSimulateTrainRemarksITM: Boolean)
    fun setShowTravelSummary(showTravelSummary: Boolean)
    fun setShouldSimulateStationRemarks(shouldSimulateStationRemarks: Boolean)
    fun setShouldSimulateGeneralRemarks(shouldSimulateGeneralRemarks: Boolean)
    /**
     * Either bound of the validity window may be null.
     */
    fun setRateType(rateType: Int, validFrom: Instant?,
                    expiry: Instant?)

    fun markOrderItemsAsMigrated()
    fun markDeviceIdAsMigrated()
    fun markPurchaseTermsAsAgreed(customerId: String?)
    fun markUserAsOnBoarded()
    fun resetPurchaseTerms()
    fun setProxy(proxyHost: String?)
    fun setApiEnvironment(apiEnvironment: String?)
    fun setCustomSJApiUrl(customSJApiUrl: String?)
    fun setCustomSJMGApiUrl(customSJMGApiUrl: String?)
    fun setHasShownCommuterTicketOnboarding(onboarded: Boolean)
    /**
     * Writes key and identifier together, so mtsDeviceKey and mtsKeyIdentifier come from the same
     * call; both may be null.
     */
    fun setDeviceRegistration(deviceKey: ByteString?, keyIdentifier: String?)
    fun setForceNoCacheHeader(force: Boolean)
    fun setUseDevChatUrl(useDevChat: Boolean)
    fun getUseDevChatUrl(): Boolean
    fun setShouldShowOnlyMyJourneys(doFilter: Boolean)
    fun shouldShowOnlyMyJourneys(): Boolean
    fun setShouldAutoSubscribeOnTrafficInfoUpdates(autoSubscribe: Boolean)
    fun setMockTrafficInfoStatus(status: MockTrafficInfoStatus?)
    fun setMockAnimalSeat(seat: MockAnimalSeat)
    fun setMockRefundInfoViewInRebookAndCancel(b: Boolean)

    fun addSeenYearCard(discountCardNumber: String)
    /**
     * The favourites are exposed as sets, so adding an id that is already present cannot create a
     * duplicate.
     */
    fun addFavouriteTrain(trainNumber: String)
    fun removeFavouriteTrain(trainNumber: String)
    fun addFavouriteStation(stationId: String)
    fun removeFavouriteStation(stationId: String)

    /**
     * getAccountManagerStateVersion reports 0 when nothing was saved, so only a nonzero version
     * can be told apart from no state.
     */
    fun setAccountManagerStateJson(json: String?, version: Long)

    fun getAccountManagerStateJson(): String?

    /**
     * 0 when no state was ever saved.
     */
    fun getAccountManagerStateVersion(): Long

    /**
     * A plain Int read and written separately, so any increment is a read-modify-write done by the
     * caller.
     */
    fun getAutomaticLoginAttempts(): Int
    fun setAutomaticLoginAttempts(attempts: Int)

    /**
     * Write-only here; this interface declares no getter for it.
     */
    fun setLastLoyaltyUpdate(timeMillis: Long)

    /**
     * Discounts and company contracts parked by an account state upgrade until they are migrated;
     * null when there is nothing to migrate.
     */
    fun getDiscountsMigrationJson(): String?
    fun setDiscountsMigrationJson(json: String?)
    fun getCompanyContractsMigrationJson(): String?
    fun setCompanyContractsMigrationJson(json: String?)
    /**
     * Keyed by discount instance, and null is accepted by the setter.
     */
    fun getSecurityForDiscountInstance(discountInstance: String): String?
    fun setSecurityForDiscountInstance(discountInstance: String, discountSecurity: String?)

    /**
     * Counts per journey id and returns an Int, so callers get the count without a separate read.
     */
    fun incrementInTravelModeOpenCount(journeyId: String): Int

    companion object {
        /**
         * Exposes getInstance to Java as a static Preferences.getInstance(context), which fetches
         * the instance from the app component through sjComponent.
         */
        @JvmStatic
        fun getInstance(context: Context): Preferences = context.sjComponent.getPreferences()
    }
}

