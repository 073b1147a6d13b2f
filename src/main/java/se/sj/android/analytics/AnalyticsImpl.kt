/*
 * Turns the app's analytics calls into AnalyticsWrapper calls, choosing a target for each: Bundle
 * events go to FIREBASE only, and named actions with context variables go to ADOBE only. Legacy
 * category/action events are sent to the wrapper, and most of them are also sent to a
 * CrashlyticsHelper. As a singleton, its init block runs once per process: it may log an app
 * upgrade and it sets user properties before any other call. It also holds one piece of state, the
 * booking mode. beginBooking must be called before logBookingModePrefixedViewDidDisplay, or the
 * view is not logged and an exception is recorded instead.
 */
package se.sj.android.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.PresentableError
import se.sj.android.api.StringPresentableError
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.core.ProductFlavor
import se.sj.android.preferences.Preferences
import se.sj.android.util.DateUtils
import se.sj.android.util.getAccessibilitySettings
import se.sj.android.util.getAsValuesForLogging
import timber.log.Timber

@Singleton
class AnalyticsImpl @Inject constructor(
    private val analyticsWrapper: AnalyticsWrapper,
    context: Context,
    preferences: Preferences,
    productFlavor: ProductFlavor
) : SJAnalytics {

    /**
     * Each instance has its own helper; viewDisplayed and the three explicit legacy overloads feed
     * it alongside the wrapper.
     */
    private val crashlyticsHelper = CrashlyticsHelper()

    /**
     * Starts as None and is changed only by beginBooking; it decides the prefix used by
     * getBookingModePrefixedViewName.
     */
    override var bookingMode: SJAnalytics.BookingMode = SJAnalytics.BookingMode.None
        private set

    init {
        val previousVersionCode = preferences.previousAppVersion
        // A stored value of -1 is skipped, as is an unchanged code. For example, previous 41 and
        // current 42 logs app_upgrade with previous "41" and current "42".
        if (previousVersionCode != -1 && previousVersionCode != productFlavor.versionCode) {
            logAppUpdate(previousVersionCode, productFlavor.versionCode)
        }
        analyticsWrapper.setUserProperty("sjapi_version", "19")
        // Every accessibility setting becomes its own user property, keyed as
        // getAsValuesForLogging returns it.
        val accessibilitySettings = getAccessibilitySettings(context)
        val analyticsProperties = accessibilitySettings.getAsValuesForLogging()
        for ((key, value) in analyticsProperties) {
            analyticsWrapper.setUserProperty(key, value)
        }
    }

    private fun logAppUpdate(previousVersionCode: Int, versionCode: Int) {
        val bundle = Bundle()
        // Both codes are sent as strings, not as ints.
        bundle.putString("previous", previousVersionCode.toString())
        bundle.putString("current", versionCode.toString())
        logGenericFirebaseEvent("app_upgrade", bundle)
    }

    override fun onApplicationCreate(application: Application) {
        analyticsWrapper.onApplicationCreate(application)
    }

    override fun logServerError(e: Throwable?) {
        analyticsWrapper.logServerError(e)
    }

    /**
     * Logs the name in three places, in this order: a Timber debug line, the Crashlytics helper,
     * then the wrapper.
     */
    override fun viewDisplayed(viewName: String, activity: Activity?) {
        Timber.d("viewDisplayed: %s", viewName)
        crashlyticsHelper.viewDisplayed(viewName)
        analyticsWrapper.viewDisplayed(viewName, activity)
    }

    /**
     * Each explicit overload sends the same fields to both the wrapper and the Crashlytics helper,
     * passing null for any field it lacks.
     */
    override fun logLegacyEvent(category: String, action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(category, action)
        crashlyticsHelper.logEvent(
            category = category,
            action = action,
            label = null,
            value = null,
        )
    }

    override fun logLegacyEvent(category: String, action: String, label: String?) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(category, action, label)
        crashlyticsHelper.logEvent(
            category = category,
            action = action,
            label = label,
            value = null,
        )
    }

    override fun logLegacyEvent(category: String, action: String, label: String?, value: Long) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category,
            action,
            label,
            value
        )
        crashlyticsHelper.logEvent(
            category = category,
            action = action,
            label = label,
            value = value,
        )
    }

    /**
     * Null category or action is sent as an empty string. Unlike the other overloads, this one
     * does not reach the Crashlytics helper.
     */
    override fun logLegacyEvent(event: LegacyEvent) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = event.category ?: "",
            action = event.action ?: "",
            label = event.label,
            value = event.value
        )
    }

    override fun setSelectedLocale(locale: Locale?) {
        analyticsWrapper.setSelectedLocale(locale)
    }

    override fun setCustomerNdiQuarantine(quarantine: Boolean) {
        analyticsWrapper.setCustomerInNDIQuarantine(quarantine)
    }

    override fun setDiscountDimension(dimension: String?) {
        analyticsWrapper.setDiscountDimension(dimension)
    }

    override fun setTravelState(travelState: Int) {
        analyticsWrapper.setTravelState(travelState)
    }

    /**
     * All survey and rating callbacks share the feedback category and the caller's action; only
     * the fixed label tells the prompts apart.
     */
    override fun onNDISurveyEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "ndi-survey-prompt"
        )
    }

    override fun onITMSurveyEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "feature-enkät-prompt"
        )
    }

    override fun onITMSurveyNotificationEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "feature-enkät-notification"
        )
    }

    override fun onWSISSurveyEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "feature-wsis-enkät-prompt"
        )
    }

    override fun onLocalTrafficSurveyEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "localtraffic-enkät-prompt"
        )
    }

    override fun onWSISSurveyNotificationEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "feature-wsis-enkät-notification"
        )
    }

    override fun onRateAppInPlayStoreEvent(action: String) {
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(
            category = CATEGORY_FEEDBACK,
            action = action,
            label = "appstore-prompt"
        )
    }

    override fun onUserLogInAttempt(success: Boolean) {
        val bundle = Bundle()
        // The outcome is stored as the string "true" or "false", not as a boolean.
        bundle.putString("successful", if (success) "true" else "false")
        logGenericFirebaseEvent("sign_in_attempt", bundle)
    }

    override fun onUserSignUpAttempt(success: Boolean) {
        val bundle = Bundle()
        bundle.putString("successful", if (success) "true" else "false")
        logGenericFirebaseEvent("sign_up_attempt", bundle)
    }

    override fun logTalkBackEnabled() {
        // Uses the private kundinfo category rather than feedback.
        analyticsWrapper.logLegacyGoogleAnalyticsEventToFirebase(category = CATEGORY_KUNDINFO, action = "Voiceover/Tool for reading activated")
    }

    /**
     * Only StringPresentableError with a non-null message is logged; every other error type is
     * ignored.
     */
    override fun logError(error: PresentableError) {
        when (error) {
            is StringPresentableError -> {
                val label = error.message
                if (label != null) {
                    logLegacyEvent(
                        category = "error",
                        action = "error message shown",
                        label = label
                    )
                }
            }
            else -> Unit // Only string error will be logged
        }
    }

    /**
     * Goes to ADOBE only. For example, Chat becomes the context variable
     * sj.customerService.contactOption = "chat".
     */
    override fun onContactMethodSelected(contactMethod: SJAnalytics.ContactMethod) {
        val methodName = contactMethod.toContextVariable()
        analyticsWrapper.logAction(
            actionName = "Contact Customer Service",
            contextVariables = mapOf("sj.customerService.contactOption" to methodName),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
    }

    /**
     * Because the when is used as an expression, adding a ContactMethod constant will not compile
     * until it is mapped here.
     */
    private fun SJAnalytics.ContactMethod.toContextVariable(): String {
        return when (this) {
            SJAnalytics.ContactMethod.Chat -> "chat"
            SJAnalytics.ContactMethod.Email -> "email"
            SJAnalytics.ContactMethod.Call -> "call"
        }
    }

    override fun logPromotionCodeEvent(category: String, action: String, promotionCode: String) {
        // Input is uppercased and trimmed only for the tests; the raw code is sent when neither
        // test matches. The suffix test runs first, so " sjpprs " gives "Övriga koder", "sjp123"
        // gives "Privatresekort", and "ABC" is sent as "ABC".
        val label = if(promotionCode != null && promotionCode.uppercase().trim().endsWith("PRS")) {
            "Övriga koder"
        } else if(promotionCode != null && promotionCode.uppercase().trim().startsWith("SJP")) {
            "Privatresekort"
        } else {
            promotionCode
        }

        if (label != null) {
            logLegacyEvent(category, action, label)
        }
    }

    override fun logSearchInitialJourney(
        departureStationName: String,
        arrivalStationName: String,
        travellers: List<PurchaseJourneyTravellerParameter>,
        promotionCode: String?,
    ) {
        logGenericFirebaseEvent(
            "search_initial_journey",
            Bundle().apply {
                putString("departure_station", departureStationName)
                putString("arrival_station", arrivalStationName)
                // Only the count of travellers is sent, not their details; the promotion code key
                // is left out when there is none.
                putInt("number_of_travellers", travellers.size)
                if (promotionCode != null) putString("promotion_code", promotionCode)
            },
        )
    }

    /**
     * Every Bundle-based event in this class goes through here, so all of them reach FIREBASE
     * only.
     */
    override fun logGenericFirebaseEvent(action: String, bundle: Bundle) {
        analyticsWrapper.logBundleEvent(
            action = action,
            bundle = bundle,
            analyticsTargets = listOf(AnalyticsTarget.FIREBASE)
        )
    }

    override fun logInterfaceTheme(theme: SJAnalytics.InterfaceTheme) {
        // Sets a user property rather than logging an event, so it applies to later events instead
        // of counting as one.
        analyticsWrapper.setUserProperty("user_interface_style", theme.analyticsName)
    }

    /** Logs an internal click for buttons. Typically used within OnClickListener for buttons.
     *  E.g. `button.setOnClickListener {
     *      logButtonClick("Avveckla abonnemang", Analytics.SUBSCRIPTION_INFO_VIEW)
     *      // rest of your code
     *  }` */
    override fun logButtonClick(buttonText: String, viewNameConstant: String) {
        logInternalClick(buttonText, viewNameConstant)
    }

    override fun logCloseNavigation(viewNameConstant: String) {
        // Close and back navigation reuse the internal-click action with the fixed labels "Close"
        // and "Back".
        logInternalClick("Close", viewNameConstant)
    }

    override fun logBackNavigation(viewName: String) {
        logInternalClick("Back", viewName)
    }

    /**
     * The label combines the button text with the screen name that the wrapper resolves from the
     * constant, as "Close : <screen name>", and is sent to ADOBE only.
     */
    private fun logInternalClick(viewLabel: String, viewNameConstant: String) {
        analyticsWrapper.logAction(
            actionName = "internal clicks",
            contextVariables = mapOf(
                "sj.internalCampaign.label" to "$viewLabel : ${analyticsWrapper.getScreenName(viewNameConstant)}"
            ),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
    }

    override fun beginBooking(bookingMode: SJAnalytics.BookingMode) {
        // Overwrites any earlier mode; nothing in this class clears it back to None.
        this.bookingMode = bookingMode
    }

    override fun getBookingModePrefixedViewName(viewName: String): String? {
        // Returns null when the current mode has no prefix. For example, prefix "p" and view
        // "seats" give "p_seats".
        return bookingMode.viewNamePrefix?.let { prefix -> "${prefix}_$viewName" }
    }

    override fun logBookingModePrefixedViewDidDisplay(viewName: String) {
        val prefixedViewName = getBookingModePrefixedViewName(viewName)
        if (prefixedViewName != null) {
            viewDisplayed(prefixedViewName, null)
        } else {
            // With no prefix, nothing is displayed. Crashlytics records the exception directly,
            // bypassing both the wrapper and the helper.
            FirebaseCrashlytics.getInstance().recordException(NoBookingSessionStartedException())
        }
    }

    override fun purchaseCompleted(campaign: String?, order: SJAPIOrder) {
        val bundle = Bundle()
        bundle.putString("transaction_id", order.id)
        // The price amount is sent as a double, with its currency as a separate string.
        bundle.putDouble("value", order.totalPrice.amount)
        bundle.putString("currency", order.totalPrice.currency)
        // The code is left out rather than sent empty when the purchase used none.
        if (campaign != null) {
            bundle.putString("coupon", campaign)
        }
        logGenericFirebaseEvent("purchase", bundle)
    }

    override fun logOnboardingSkipped(screenName: String) {
        val bundle = Bundle()
        bundle.putString("name", screenName)
        logGenericFirebaseEvent("onboarding_skip", bundle)
    }

    override fun logQueueFair(event: String, reason: String?) {
        val bundle = Bundle()
        // Reason is added only when present, so the bundle holds one or two keys.
        bundle.putString("status", event)
        if (reason != null) {
            bundle.putString("reason", reason)
        }
        logGenericFirebaseEvent("queuefair", bundle)
    }

    override fun logQueueFairError(error: String?) {
        val bundle = Bundle()
        if (error != null) {
            // Long messages are cut to their first 100 characters. A null error still logs the
            // event, with an empty bundle.
            bundle.putString("error", error.take(100))
        }
        logGenericFirebaseEvent("queuefair_error", bundle)
    }

    /**
     * One click produces two ADOBE actions in order: first the offer text as a context variable,
     * then a fixed "Selected App Offer" action.
     */
    override fun logPropositionClicked(appOfferText: String) {
        analyticsWrapper.logAction(
            actionName = "Selected App Offer Text",
            contextVariables = mapOf("sj.offer.text" to appOfferText),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
        analyticsWrapper.logAction(
            actionName = "Selected App Offer",
            contextVariables = mapOf("a.action" to "Selected App Offer"),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
    }

    /**
     * Same two-step pattern as logPropositionClicked: the action text first, then a fixed "App
     * Offer Action" action.
     */
    override fun logPropositionCTAClicked(appOfferActionText: String) {
        analyticsWrapper.logAction(
            actionName = "App Offer Action Text",
            contextVariables = mapOf("sj.offer.action.text" to appOfferActionText),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
        analyticsWrapper.logAction(
            actionName = "App Offer Action",
            contextVariables = mapOf("a.action" to "App Offer Action"),
            analyticTargets = listOf(AnalyticsTarget.ADOBE)
        )
    }

    override fun logOnboardingSecondaryAction(screenName: String) {
        val bundle = Bundle()
        bundle.putString("name", screenName)
        // Uses the same "name" key as logOnboardingSkipped but a different event name.
        logGenericFirebaseEvent("onboarding_custom_action", bundle)
    }

    override fun logWsisSurvey(
        trainNumber: String,
        carriageId: String,
        departureStationName: String,
        track: String,
        seatNumber: String,
        departureTime: ZonedDateTime,
        platformAnswer: String,
        directionAnswer: String,
    ) {
        val bundle = Bundle()
        bundle.putString("trainNumber", trainNumber)
        bundle.putString("carriageNumber", carriageId)
        bundle.putString("departure", departureStationName)
        bundle.putString("track", track)
        bundle.putString("seats", seatNumber)
        // The formatter's zone overrides the zone the departure time carries, so the instant is
        // shown as local time in the SJ zone, with no offset and no fractional seconds.
        bundle.putString("departureTime", isoDateTimeFormatter.format(departureTime))
        bundle.putString("platformAnswer", platformAnswer)
        bundle.putString("directionAnswer", directionAnswer)
        logGenericFirebaseEvent("wsis_survey", bundle)
    }

    companion object {

        /**
         * The pattern has no offset field, so the text is meaningful only when read as SJ-zone
         * time.
         */
        private val isoDateTimeFormatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            .withZone(DateUtils.getSJZoneId())

        private const val CATEGORY_KUNDINFO = "kundinfo"

        /**
         * Public, unlike the kundinfo category, so code outside this class can read it.
         */
        const val CATEGORY_FEEDBACK = "feedback"
    }
}
