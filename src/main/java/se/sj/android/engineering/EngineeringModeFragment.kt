/*
 * Builds an on-device developer settings screen of toggles, mocks and reset actions. Each item
 * reads its current state from the injected Preferences and writes back through a change or click
 * listener. onCreate injects dependencies from a Dagger component, then the create*Preferences
 * methods each add one titled category to a single preference screen in a fixed order. The
 * environment item runs a longer chain: it shows a blocking progress dialog, logs out, clears
 * caches and recreates database tables in the background, then hands a restart result back to the
 * host activity. The progress dialog field is shared between that chain and onDestroyView, which
 * dismisses it.
 */
package se.sj.android.engineering

import android.app.AlarmManager
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.ListPreference
import android.preference.Preference
import android.preference.PreferenceCategory
import android.preference.PreferenceFragment
import android.preference.PreferenceGroup
import android.preference.SwitchPreference
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.LogcatAnalyticsLogger
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.core.Navigator
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.msal.AuthManager
import se.sj.android.onboarding.OnboardingActivity
import se.sj.android.persistence.SJDatabase
import se.sj.android.preferences.MockAnimalSeat
import se.sj.android.preferences.MockTrafficInfoStatus
import se.sj.android.preferences.Preferences
import se.sj.android.preferences.QueueFairEnabled
import se.sj.android.preferences.QueueFairEnvironmentOverride
import se.sj.android.preferences.SavedPaymentCardsEnabled
import se.sj.android.preferences.VouchersEnabled
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.repositories.PropositionsRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.util.DateUtils
import se.sj.android.util.RxUtils
import com.melsanor.apputils.appcompat.ui.UiUtils

/**
 * A platform PreferenceFragment whose items are all built in code against the host activity, so
 * the fragment must already be attached when onCreate builds the screen.
 */
class EngineeringModeFragment : PreferenceFragment() {

    /**
     * Every injected field below is assigned by component.inject in onCreate. Reading one earlier
     * throws UninitializedPropertyAccessException, which is why all screen building comes after
     * that call.
     */
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var routeSubscriptionRepository: RouteSubscriptionRepository

    /**
     * sjDatabase and databaseHelper are used together only in onEnvironmentChanged: the database
     * recreates its tables on the helper's writable database, then the helper is closed.
     */
    @Inject
    lateinit var sjDatabase: SJDatabase

    @Inject
    lateinit var databaseHelper: SupportSQLiteOpenHelper

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var alarmManager: AlarmManager

    @Inject
    lateinit var propositionsRepository: PropositionsRepository

    @Inject
    lateinit var mLogcatAnalyticsLogger: LogcatAnalyticsLogger

    /**
     * Shared by createApiEnvironmentPreference, which attaches the change listener and adds this
     * same instance to the screen, and onDestroyView, which calls destroy on it.
     */
    @Inject
    lateinit var environmentPreference: EnvironmentPreference

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var firebaseMessaging: FirebaseMessaging

    @Inject
    @Named("DeviceId")
    lateinit var deviceId: String

    @Inject
    lateinit var fileProviderAccess: FileProviderAccess

    @Inject
    lateinit var queueFairWrapper: QueueFairWrapper

    @Inject
    lateinit var moshi: Moshi

    /**
     * Created on the first environment change and kept until onDestroyView clears it, so repeated
     * changes reuse one dialog instead of stacking new ones.
     */
    private var progressDialog: ProgressDialog? = null

    @Deprecated("Deprecated in Java")
    @Suppress("Detekt.LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component combines the app-wide component with a module built from the host
        // activity; injection must finish before anything below touches an injected field.
        val component = DaggerEngineeringModeComponent.builder()
            .sjComponent(SJApplication.getSjComponent(activity))
            .engineeringModeModule(EngineeringModeModule(activity))
            .build()
        component.inject(this)

        // finish() only asks the activity to close and does not return from onCreate, so the
        // screen below is still built and attached in that case.
        if (!preferences.isEngineeringModeEnabled()) {
            activity.finish()
        }
        // The call order here is the on-screen category order: API, Fagus, QueueFair, General,
        // SJMG, then Survey.
        val preferenceScreen = preferenceManager.createPreferenceScreen(activity)
        createApiPreferences(preferenceScreen)
        createFagusPreferences(preferenceScreen)
        createQueueFairPreferences(preferenceScreen)
        createGeneralPreferences(preferenceScreen)
        createSJMGPreferences(preferenceScreen)
        createSurveyPreferences(preferenceScreen)
        setPreferenceScreen(preferenceScreen)
    }
    /**
     * Coroutine scope for the debug logout item; job is the parent of every coroutine launched in
     * uiScope, and Dispatchers.Main runs them on the UI thread.
     */
    val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)

    @Deprecated("Deprecated in Java")
    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the dialog here keeps it from outliving the view's window. Nulling the field
        // lets a later environment change build a fresh dialog instead of reusing a dismissed one.
        environmentPreference.destroy()
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    /**
     * Does not restart anything itself: it returns RESULT_RESTART to the caller of the host
     * activity, with the launch intent and its parent chain under the extra, then closes the
     * activity. TaskStackBuilder expands the navigator's launch intent into its parent stack, and
     * the list is wrapped in an ArrayList because putParcelableArrayListExtra takes that type.
     */
    private fun restartApp() {
        val resultIntent = Intent()
        activity.setResult(
            RESULT_RESTART,
            resultIntent.putParcelableArrayListExtra(
                "se.sj.android.intent.extra.INTENTS",
                ArrayList(
                    TaskStackBuilder.create(activity)
                        .addNextIntentWithParentStack(navigator.launchIntent(activity))
                        .intents.toList()
                )
            )
        )
        // setResult must run before finish for the result to be delivered when this activity
        // closes.
        activity.finish()
    }

    /**
     * createMockAnimalSeat and createTimetableFilterFeatureFlag are also called from
     * createFagusPreferences. Each call makes its own widget bound to the same stored setting, so
     * changing one copy does not redraw the other until the screen is rebuilt.
     */
    private fun createGeneralPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "General"
        preferenceGroup.addPreference(category)
        category.addPreference(createMockAnimalSeat())
        category.addPreference(createTimetableFilterFeatureFlag())
        category.addPreference(createGeneralMockTrafficInfoStatus())
        category.addPreference(createGeneralResetIntro())
        category.addPreference(createGeneralResetChangeLog())
        category.addPreference(createGeneralResetDismissedPropositions())
        category.addPreference(createGeneralResetUsedPropositions())
        category.addPreference(createDisableEngineeringMode())
        category.addPreference(createAnalyticsTracingPreference())
        category.addPreference(createChatUrlPreference())
        category.addPreference(createMockRefundInfoViewInRebookAndCancelPreference())
    }

    /**
     * Switch items follow one pattern: isChecked is read once from Preferences when built, and the
     * listener stores the new Boolean and returns true so the switch accepts the change. The
     * Boolean cast holds because a SwitchPreference reports its new state as a Boolean.
     */
    private fun createMockRefundInfoViewInRebookAndCancelPreference(): Preference {
        return SwitchPreference(activity).apply {
            title = "Mock refund info view in rebook and cancel"
            isChecked = preferences.getMockRefundInfoViewInRebookAndCancel()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setMockRefundInfoViewInRebookAndCancel(newValue as Boolean)
                true
            }
        }
    }

    /**
     * Every survey item either stores values in Preferences or asks SurveyRepository to schedule a
     * survey; none of them shows a survey directly.
     */
    private fun createSurveyPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "Survey"
        preferenceGroup.addPreference(category)
        category.addPreference(createSurveyForceNDI())
        category.addPreference(createSurveyForceWSIS())
        category.addPreference(createSurveyForceWSIS2())
        category.addPreference(createSurveyForceWSISIgnored())
        category.addPreference(createSurveyForceLocalTraffic())
        category.addPreference(createSurveyForceRateInPlayStore())
        category.addPreference(createSurveyResetRateAndFeedback())
        category.addPreference(createSurveyResetSurveyResponse())
        category.addPreference(createSurveyDirectInTravelModeSurvey())
        category.addPreference(createSurveyIgnoreSurveyFrequency())
    }

    private fun createChatUrlPreference(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = preferences.getUseDevChatUrl()
            title = "Use Development Chat Url"
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setUseDevChatUrl(newValue as Boolean)
                true
            }
        }
    }

    /**
     * Clears the stored onboarding state, then starts OnboardingActivity and closes this screen;
     * returning true marks the click as handled.
     */
    private fun createGeneralResetIntro(): Preference {
        return Preference(activity).apply {
            title = "Reset intro"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    preferences.resetOnboarding()
                    startActivity(OnboardingActivity.createIntent(activity))
                    activity.finish()
                    true
                }
        }
    }

    private fun createVoucherFeatureToggle(): Preference {
        return ListPreference(activity).apply {
            title = "Vouchers"
            // The third label embeds remoteConfig.isVouchersEnabled as read while the screen is
            // built; it is not refreshed afterwards.
            entries = arrayOf(
                "Enabled",
                "Disabled",
                "Remote config: " + remoteConfig.isVouchersEnabled
            )
            entryValues = arrayOf(
                "Enabled",
                "Disabled",
                "RemoteConfig"
            )
            // isVouchersEnabled() is tri-state: true and false pick the matching constant, and
            // null falls to the else branch and selects RemoteConfig.
            value = when (preferences.isVouchersEnabled()) {
                true -> VouchersEnabled.Enabled.name
                false -> VouchersEnabled.Disabled.name
                else -> VouchersEnabled.RemoteConfig.name
            }
            summary = value
            // entryValues must spell VouchersEnabled constant names exactly, because valueOf
            // throws IllegalArgumentException on any other string. Picking the third label, for
            // example, sends "RemoteConfig" and stores VouchersEnabled.RemoteConfig.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val enableVouchers = VouchersEnabled.valueOf(newValue as String)
                    preferences.setVouchersEnabled(enableVouchers)
                    summary = enableVouchers.name
                    true
                }
        }
    }

    private fun createSavedPaymentCardsFeatureToggle(): Preference {
        return ListPreference(activity).apply {
            title = "Saved payment cards in checkout"
            entries = arrayOf("Enabled", "Disabled")
            // Values come from the enum in declaration order and pair by index with the labels
            // above, so the label order must follow the constant order.
            entryValues = SavedPaymentCardsEnabled.entries.map { it.name }.toTypedArray()
            // The stored Boolean becomes the literal name Enabled or Disabled, which must match a
            // constant name for the list to show a selection and for valueOf to parse it back.
            value = if (preferences.isSavedPaymentCardsEnabled()) "Enabled" else "Disabled"
            summary = value
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val enableSavedCards = SavedPaymentCardsEnabled.valueOf(newValue as String)
                    preferences.setSavedPaymentCardsEnabled(enableSavedCards)
                    summary = enableSavedCards.name
                    true
                }
        }
    }

    private fun createMockAnimalSeat(): Preference {
        return ListPreference(activity).apply {
            title = "Mock animal seats"
            entries = arrayOf(
                "No mocked seats",
                "Seat with animals",
                "Seat near animals"
            )
            // The labels above pair by index with MockAnimalSeat constants in declaration order.
            entryValues = MockAnimalSeat.entries.map { it.name }.toTypedArray()
            // With no stored type the value is null, so no entry is preselected. The initial
            // summary shows the raw constant name, while after a change the listener shows the
            // readable label instead.
            value = preferences.getMockAnimalSeatType()?.name
            summary = value
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val mockSeatType = MockAnimalSeat.valueOf(newValue as String)
                    preferences.setMockAnimalSeat(mockSeatType)
                    // This when is an expression, so it must cover every MockAnimalSeat constant;
                    // adding a constant needs a new branch here and a new label in entries.
                    summary = when (mockSeatType) {
                        MockAnimalSeat.NoMock -> "No mocked seats"
                        MockAnimalSeat.SeatWithAnimals -> "Seat with animals"
                        MockAnimalSeat.SeatNearAnimals -> "Seat near animals"
                    }
                    true
                }
        }
    }

    private fun createTimetableFilterFeatureFlag(): SwitchPreference {
        return SwitchPreference(activity).apply {
            title = "Timetable filters"
            isChecked = preferences.isTimetableFiltersFeatureFlagEnabled
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    preferences.setIsTimetableFiltersFeatureFlagEnabled(newValue as Boolean)
                    true
                }
        }
    }

    @Suppress("UnusedPrivateMember")
    private fun createRebookTimetableFilterFeatureFlag(): SwitchPreference {
        return SwitchPreference(activity).apply {
            title = "Rebook timetable filters"
            isChecked = preferences.isRebookTimetableFiltersFeatureFlagEnabled()
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    preferences.setIsRebookTimetableFiltersFeatureFlagEnabled(newValue as Boolean)
                    true
                }
        }
    }

    private fun createChangeSeatsFeatureFlag(): SwitchPreference {
        return SwitchPreference(activity).apply {
            title = "Can change seats"
            isChecked = preferences.isChangeSeatsFeatureFlagEnabled
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    preferences.setIsChangeSeatsFeatureFlagEnabled(newValue as Boolean)
                    true
                }
        }
    }

    private fun createChangeSeatsWithoutSeatMapFeatureFlag(): SwitchPreference {
        return SwitchPreference(activity).apply {
            title = "Can change seats without seatmap"
            isChecked = preferences.isChangeSeatsWithoutSeatMapFeatureFlagEnabled
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    preferences.setIsChangeSeatsWithoutSeatMapFeatureFlagEnabled(newValue as Boolean)
                    true
                }
        }
    }

    private fun createGeneralMockTrafficInfoStatus(): Preference {
        return ListPreference(activity).apply {
            title = "Mock traffic info status"
            // Labels and values are both the MockTrafficInfoStatus constant names, so valueOf in
            // the listener only ever receives a valid name. Unlike the other lists, the summary is
            // neither set nor updated.
            entries = MockTrafficInfoStatus.entries.map { it.name }.toTypedArray()
            entryValues = entries
            value = preferences.getMockTrafficInfoStatus()?.name
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val mockStatus = MockTrafficInfoStatus.valueOf(newValue as String)
                    preferences.setMockTrafficInfoStatus(mockStatus)
                    true
                }
        }
    }

    private fun createGeneralResetChangeLog(): Preference {
        return Preference(activity).apply {
            title = "Reset change log"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Like Reset intro, this ends in the onboarding flow, but only the change log
                    // state is cleared first.
                    preferences.resetChangeLog()
                    startActivity(OnboardingActivity.createIntent(activity))
                    activity.finish()
                    true
                }
        }
    }

    private fun createGeneralResetUsedPropositions(): Preference {
        return Preference(activity).apply {
            title = "Reset used propositions"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Errors are routed to ErrorUtils.onRxError instead of the UI, and the toast
                    // below does not wait on any result from this call.
                    RxUtils.fireAndForget(
                        propositionsRepository.deletePropositionsWithAction("use"),
                        ErrorUtils::onRxError
                    )
                    UiUtils.showCenteredToast(activity, "Used propositions reset", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createGeneralResetDismissedPropositions(): Preference {
        return Preference(activity).apply {
            title = "Reset dismissed propositions"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Same as the used-propositions reset, but passes the action "dismissed".
                    RxUtils.fireAndForget(
                        propositionsRepository.deletePropositionsWithAction("dismissed"),
                        ErrorUtils::onRxError
                    )
                    UiUtils.showCenteredToast(activity, "Dismissed propositions reset", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createSurveyResetRateAndFeedback(): Preference {
        return Preference(activity).apply {
            title = "Reset NBI/NDI, rate and feedback"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    preferences.resetRateAndFeedback()
                    UiUtils.showCenteredToast(activity, "Rate and feedback reset", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createSurveyForceNDI(): Preference {
        return Preference(activity).apply {
            title = "Force NDI survey"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // The values are passed straight to setRateType: a fixed rate type, null, and
                    // an instant five seconds after now. Nothing else is scheduled here.
                    val ndiValue = 7
                    preferences.setRateType(
                        ndiValue,
                        null,
                        Instant.now().plus(5, ChronoUnit.SECONDS)
                    )
                    UiUtils.showCenteredToast(activity, "NDI survey will be displayed now", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createSurveyForceWSIS(): Preference {
        return Preference(activity).apply {
            title = "Force WSIS survey"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // A missing survey config or URL returns false, marking the click unhandled:
                    // nothing is scheduled and no toast appears.
                    val url = remoteConfig.wsisSurveyInfo?.surveyUrl
                        ?: return@OnPreferenceClickListener false
                    // Both instants count from the click: at time T the survey starts at T+5s and
                    // ends at T+60s, so it is visible for about 55 seconds.
                    surveyRepository.scheduleWhereToStandSurvey(
                        url,
                        // show in 5 seconds
                        Instant.now().plus(5, ChronoUnit.SECONDS),
                        // show for one minute
                        Instant.now().plus(1, ChronoUnit.MINUTES)
                    )
                    UiUtils.showCenteredToast(
                        activity,
                        "Survey will be shown in 5 seconds for one minute",
                        Toast.LENGTH_SHORT
                    )
                    true
                }
        }
    }

    private fun createSurveyForceWSIS2(): Preference {
        return Preference(activity).apply {
            title = "Force WSIS survey 2"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // validTime is passed twice, as an Instant and as the same moment zoned in the
                    // SJ time zone from DateUtils; the string arguments are fixed test values.
                    val validTime = Instant.now().plus(1, ChronoUnit.MINUTES)
                    surveyRepository.scheduleWsisSurvey2(
                        "001:123456",
                        "123",
                        "Test station",
                        "4",
                        "56",
                        validTime,
                        validTime.atZone(DateUtils.getSJZoneId()),
                        // show in 5 seconds
                        Instant.now().plus(5, ChronoUnit.SECONDS),
                        // show for one minute
                        Instant.now().plus(1, ChronoUnit.MINUTES),
                        true
                    )

                    UiUtils.showCenteredToast(
                        activity,
                        "Survey will be shown in 5 seconds for one minute",
                        Toast.LENGTH_SHORT
                    )
                    true
                }
        }
    }

    private fun createSurveyForceWSISIgnored(): Preference {
        return Preference(activity).apply {
            title = "Force WSIS ignored survey"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // These two resets run before the URL check, so they take effect even when the
                    // click then returns false for a missing URL.
                    preferences.setWSISIgnoredSurveyScheduled(false)
                    preferences.lastWSISIgnoredSurveyResponseTime = null
                    val url = remoteConfig.wsisWithSignIgnoredSurveyInfo?.surveyUrl
                        ?: return@OnPreferenceClickListener false
                    surveyRepository.scheduleWSISIgnoredSurvey(
                        url,
                        // show in 5 seconds
                        Instant.now().plus(5, ChronoUnit.SECONDS),
                        true
                    )
                    UiUtils.showCenteredToast(activity, "Survey will be shown in 5 seconds", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createSurveyForceLocalTraffic(): Preference {
        return Preference(activity).apply {
            title = "Force Anslutningsguiden survey"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Same missing-URL rule and same window as the WSIS item: start at T+5s and
                    // end at T+60s from the click.
                    val url = remoteConfig.localTrafficSurveyInfo?.surveyUrl
                        ?: return@OnPreferenceClickListener false
                    surveyRepository.scheduleLocalTrafficSurvey(
                        url,
                        // show in 5 seconds
                        Instant.now().plus(5, ChronoUnit.SECONDS),
                        // show for one minute
                        Instant.now().plus(1, ChronoUnit.MINUTES)
                    )
                    UiUtils.showCenteredToast(
                        activity,
                        "Survey will be shown in 5 seconds for one minute",
                        Toast.LENGTH_SHORT
                    )
                    true
                }
        }
    }

    private fun createSurveyForceRateInPlayStore(): Preference {
        return Preference(activity).apply {
            title = "Force rate app in play store"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Same call as the NDI item, but with type 1 and an instant one minute ahead.
                    preferences.setRateType(
                        1,
                        null,
                        Instant.now().plus(1, ChronoUnit.MINUTES)
                    )
                    UiUtils.showCenteredToast(activity, "Rate app will be shown for one minute", Toast.LENGTH_SHORT)
                    true
                }
        }
    }

    private fun createSurveyResetSurveyResponse(): Preference {
        return Preference(activity).apply {
            title = "Reset survey"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Clears rate state, the actioned time, three last-response times and the
                    // WSIS-ignored scheduled flag; unlike the other resets it shows no toast.
                    preferences.resetRateAndFeedback()
                    preferences.setSurveyActionedTime(null)
                    preferences.lastInTravelModeSurveyResponseTime = null
                    preferences.lastWhereToStandSurveyResponseTime = null
                    preferences.lastWSISIgnoredSurveyResponseTime = null
                    preferences.setWSISIgnoredSurveyScheduled(false)
                    true
                }
        }
    }

    private fun createSurveyDirectInTravelModeSurvey(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = preferences.isImmediateSurveyEnabled()
            title = "Immediate ITM/WSIS survey"
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setImmediateSurveyEnabled(newValue as Boolean)
                true
            }
        }
    }

    private fun createSurveyIgnoreSurveyFrequency(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = preferences.shouldIgnoreSurveyFrequency()
            title = "Ignore survey frequencies"
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setIgnoreSurveyFrequencyEnabled(newValue as Boolean)
                true
            }
        }
    }

    private fun createAnalyticsTracingPreference(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = preferences.isAnalyticsTracingEnabled()
            title = "Enable analytics tracing"
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    preferences.setAnalyticsTracingEnabled(newValue as Boolean)
                    true
                }
        }
    }

    private fun createApiPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "API"
        preferenceGroup.addPreference(category)
        category.addPreference(createApiEnvironmentPreference())
        category.addPreference(createApiFirebasePreference())
        category.addPreference(createApiClearDownloadedPdfs())
        category.addPreference(createDestroyMSALToken())
    }

    /**
     * Attaches the change listener to the injected environment preference and returns that same
     * instance. On change, the listener shows one indeterminate progress dialog, or reuses one
     * already present. It then starts the reset chain and returns true so the preference accepts
     * the new value.
     */
    private fun createApiEnvironmentPreference(): Preference {
        environmentPreference.setOnPreferenceChangeListener { _, _ ->
            if (progressDialog == null) {
                progressDialog = ProgressDialog(activity).apply {
                    isIndeterminate = true
                    setMessage("Changing environment...")
                    setCanceledOnTouchOutside(false)
                    // Returning true for the back key consumes it, and outside touches are
                    // ignored, so the dialog stays up until onDestroyView dismisses it.
                    setOnKeyListener { _, keyCode, _ ->
                        val keyBack = KeyEvent.KEYCODE_BACK
                        keyCode == keyBack
                    }
                    show()
                }
            }
            onEnvironmentChanged()
            true
        }
        return environmentPreference
    }

    private fun onEnvironmentChanged() {
        // Three cleanup tasks run together: awaiting pending preference writes and deleting the
        // cache directory on the IO scheduler, and the suspend authManager.logOut wrapped by
        // rxCompletable. mergeArrayDelayError lets all three finish before reporting a failure.
        // Each stage logs and then swallows its error, so the one-second delay on the main thread
        // and restartApp follow whatever fails.
        Completable.mergeArrayDelayError(
            Completable.fromRunnable { preferences.awaitPendingWrites() }
                .subscribeOn(Schedulers.io()),
            rxCompletable { authManager.logOut() },
            Completable.fromCallable {
                // Completable ignores the callable's result; the null only gives the lambda a
                // value.
                activity.cacheDir.deleteRecursively()
                null
            }.subscribeOn(Schedulers.io())
        )
            .doOnError(::onEnvironmentChangedErrorHandler)
            .onErrorComplete()
            .andThen(
                Completable.fromRunnable {
                    // This runs only after the first group has terminated, so logout and cache
                    // deletion have ended before the tables are recreated. The helper is closed
                    // after the recreation.
                    sjDatabase.recreateTables(databaseHelper.writableDatabase)
                    databaseHelper.close()
                }.subscribeOn(Schedulers.io())
            )
            .doOnError(::onEnvironmentChangedRestartErrorHandler)
            .onErrorComplete()
            .delay(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(::restartApp)
    }

    private fun createApiFirebasePreference(): Preference {
        return Preference(activity).apply {
            title = "Firebase Environment"
            summary = "View and change Firebase environment"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    navigator.navigateToFirebaseEngineeringMode(activity)
                    true
                }
        }
    }

    /**
     * The toast uses the activity before finish. The flag is stored as false, which onCreate
     * checks to close the screen the next time it opens.
     */
    private fun createDisableEngineeringMode(): Preference {
        return Preference(activity).apply {
            title = "Disable engineering mode"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    UiUtils.showCenteredToast(activity, "Engineering mode disabled", Toast.LENGTH_SHORT)
                    preferences.setEngineeringModeEnabled(false)
                    activity.finish()
                    true
                }
        }
    }

    private fun createApiClearDownloadedPdfs(): Preference {
        return Preference(activity).apply {
            title = "Clear downloaded PDF tickets"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // The application is captured up front and used for the work and the toast, so
                    // the subscriber does not reach back into the activity, which may have
                    // finished by the time the IO work completes.
                    val application = activity.application
                    Single.fromCallable {
                        // Any exception in these steps is logged by the handler and replaced with
                        // the failure text, so the subscriber gets exactly one message to toast on
                        // the main thread.
                        val ticketsDirectory = fileProviderAccess.getTicketsDirectory(application)
                        ticketsDirectory.deleteRecursively()
                        FileProvider.ensureDirectories(application)
                        "PDF tickets removed"
                    }
                        .subscribeOn(Schedulers.io())
                        .doOnError(::clearDownloadedPdfsErrorHandler)
                        .onErrorReturnItem("Something went wrong")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { message ->
                            UiUtils.showCenteredToast(application, message, Toast.LENGTH_SHORT)
                        }
                    true
                }
        }
    }

    private fun createDestroyMSALToken(): Preference {
        return Preference(activity).apply {
            title = "Debug automatic logout"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // The click returns true at once; debugAutomaticLogout runs as a coroutine on
                    // the main dispatcher under job, and a failure inside it is not caught here.
                    uiScope.launch {
                        authManager.debugAutomaticLogout()
                    }
                    true
                }
        }
    }

    private fun createSJMGPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "SJMG"
        preferenceGroup.addPreference(category)
        category.addPreference(createSJMGGeneralRemarksSwitch())
        category.addPreference(createSJMGStationRemarksSwitch())
        category.addPreference(createSJMGTrainRemarksITMSwitch())
        category.addPreference(createSJMGDeviceId())
        category.addPreference(createSJMGPushToken())
    }

    private fun createSJMGGeneralRemarksSwitch(): Preference {
        return SwitchPreference(activity).apply {
            title = "Simulate general remarks"
            isChecked = preferences.shouldSimulateGeneralRemarks()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setShouldSimulateGeneralRemarks(newValue as Boolean)
                true
            }
        }
    }

    private fun createSJMGStationRemarksSwitch(): Preference {
        return SwitchPreference(activity).apply {
            title = "Simulate station remarks"
            isChecked = preferences.shouldSimulateStationRemarks()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setShouldSimulateStationRemarks(newValue as Boolean)
                true
            }
        }
    }

    private fun createSJMGTrainRemarksITMSwitch(): Preference {
        return SwitchPreference(activity).apply {
            title = "Simulate train remarks in ITM"
            isChecked = preferences.shouldSimulateTrainRemarksITM()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.setShouldSimulateTrainRemarksITM(newValue as Boolean)
                true
            }
        }
    }

    private fun createSJMGDeviceId(): Preference {
        return Preference(activity).apply {
            title = "Device ID"
            summary = deviceId
            // Copies the item's own title and summary, so the clip label is Device ID and the text
            // is the injected deviceId.
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(preference.title, preference.summary)
                clipboard.setPrimaryClip(clip)
                UiUtils.showCenteredToast(activity, R.string.general_textCopied_label, Toast.LENGTH_SHORT)
                true
            }
        }
    }

    private fun createSJMGPushToken(): Preference {
        return Preference(activity).apply {
            title = "Push token"
            // The token is fetched asynchronously and written into the summary when it arrives.
            // Until then the summary is unset, and a failed fetch leaves it unset because only a
            // success listener is added. A click copies whatever summary is present at that
            // moment.
            firebaseMessaging.token.addOnSuccessListener { token ->
                summary = token
            }
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(preference.title, preference.summary)
                clipboard.setPrimaryClip(clip)
                UiUtils.showCenteredToast(activity, R.string.general_textCopied_label, Toast.LENGTH_SHORT)
                true
            }
        }
    }

    private fun createFagusPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "Fagus Settings"
        preferenceGroup.addPreference(category)
        category.addPreference(createSavedPaymentCardsFeatureToggle())
        category.addPreference(createMockAnimalSeat())
        category.addPreference(createVoucherFeatureToggle())
        category.addPreference(createTimetableFilterFeatureFlag())
        category.addPreference(createRebookTimetableFilterFeatureFlag())
        category.addPreference(createChangeSeatsFeatureFlag())
        category.addPreference(createChangeSeatsWithoutSeatMapFeatureFlag())
    }

    private fun createQueueFairPreferences(preferenceGroup: PreferenceGroup) {
        val category = PreferenceCategory(activity)
        category.title = "QueueFair settings"
        preferenceGroup.addPreference(category)
        category.addPreference(createQueueFairEnvironmentOverride())
        category.addPreference(createResetQueueFairAdapter())
        category.addPreference(createResetQueueFair())
        category.addPreference(createQueueFairEnabledToggle())
    }

    private fun createQueueFairEnvironmentOverride(): Preference {
        return ListPreference(activity).apply {
            title = "QueueFair environment override"
            val arrayValues = QueueFairEnvironmentOverride.entries.map { it.name }.toTypedArray()
            entries = arrayValues
            entryValues = arrayValues

            // The stored override, or null, is passed to setDefaultValue rather than to value, and
            // is also shown as the summary. The listener does not update the summary because the
            // process restarts right after the override is stored.
            val defaultValue = preferences.overrideQueueFairEnvironment?.name
            setDefaultValue(defaultValue)
            summary = defaultValue

            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferences.overrideQueueFairEnvironment = QueueFairEnvironmentOverride.valueOf(newValue as String)
                // ProcessPhoenix.triggerRebirth kills and relaunches the app process, so the new
                // override is read by a fresh process rather than by objects already running.
                ProcessPhoenix.triggerRebirth(activity)
                true
            }
        }
    }

    private fun createQueueFairEnabledToggle(): Preference {
        return ListPreference(activity).apply {
            title = "QueueFair Enabled"
            entries = arrayOf("Enabled", "Disabled", "Firebase")
            entryValues = arrayOf("Enabled", "Disabled", "Firebase")
            // Tri-state like the vouchers list: a null from queueFairEnabled() falls to else and
            // shows Firebase. This matches the listener, which stores null when Firebase is
            // picked.
            value = when (preferences.queueFairEnabled()) {
                true -> QueueFairEnabled.Enabled.name
                false -> QueueFairEnabled.Disabled.name
                else -> QueueFairEnabled.Firebase.name
            }
            summary = value
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val queueFairEnabled = QueueFairEnabled.valueOf(newValue as String)
                // Example: choosing Disabled parses to QueueFairEnabled.Disabled, stores false and
                // sets the summary to Disabled.
                val enableQueueFair = when (queueFairEnabled) {
                    QueueFairEnabled.Enabled -> true
                    QueueFairEnabled.Disabled -> false
                    QueueFairEnabled.Firebase -> null
                }
                preferences.setQueueFairEnabled(enableQueueFair)
                summary = queueFairEnabled.name
                true
            }
        }
    }

    private fun createResetQueueFair(): Preference {
        return Preference(activity).apply {
            title = "Reset QueueFair"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Both QueueFair resets act through the injected wrapper with the activity and
                    // confirm with a plain, non-centered toast.
                    queueFairWrapper.resetQueueFair(activity)
                    Toast.makeText(activity, "Queue fair reset", Toast.LENGTH_SHORT).show()
                    true
                }
        }
    }

    private fun createResetQueueFairAdapter(): Preference {
        return Preference(activity).apply {
            title = "Reset QueueFair Adapter"
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    queueFairWrapper.resetAdapter(activity)
                    Toast.makeText(activity, "Queue fair adapter reset", Toast.LENGTH_SHORT).show()
                    true
                }
        }
    }

    companion object {

        /**
         * Result code set by restartApp. Its value 2 differs from the platform's RESULT_CANCELED
         * (0), RESULT_OK (-1) and RESULT_FIRST_USER (1).
         */
        const val RESULT_RESTART = 2
    }
}

/**
 * Each handler forwards the throwable to ErrorUtils.onRxError. Being top-level, they can be passed
 * to doOnError by function reference without capturing the fragment. This one covers the parallel
 * cleanup group in onEnvironmentChanged.
 */
private fun onEnvironmentChangedErrorHandler(throwable: Throwable) {
    ErrorUtils.onRxError(throwable)
}

/**
 * Covers failures of the table recreation stage in onEnvironmentChanged, before onErrorComplete
 * lets the restart go ahead.
 */
private fun onEnvironmentChangedRestartErrorHandler(throwable: Throwable) {
    ErrorUtils.onRxError(throwable)
}

/**
 * Used by the PDF clearing chain before its error is turned into the failure message.
 */
private fun clearDownloadedPdfsErrorHandler(throwable: Throwable) {
    ErrorUtils.onRxError(throwable)
}
