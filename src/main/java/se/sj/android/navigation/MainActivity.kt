package se.sj.android.navigation

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.rxjava.util.maybeFromOptional
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx2.asObservable
import se.sj.android.BaseActivity
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.core.Navigator
import se.sj.android.engineering.EngineeringModeActivity
import se.sj.android.extensions.nullIfEmpty
import se.sj.android.extensions.showDisposable
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.features.remarks.general.GeneralRemarksActivity
import se.sj.android.intravelmode.IInTravelModeActivity
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.repositories.PushMessageRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.sjmg.model.Remark
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.traffic.TrafficRootFragment
import se.sj.android.travelmode.TravelModeFragment
import se.sj.android.travelmode.TravelModeFragmentHost
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ErrorAlertDialogFragment
import se.sj.android.ui.WindowInsetsCoordinatorLayout
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.IntentUtils
import se.sj.android.util.atLeastOreo
import se.sj.android.util.atLeastPie
import se.sj.android.util.colorSurface
import timber.log.Timber
import javax.inject.Inject

/**
 * Abstract: the root layout, remarks flipper, fragment container and bottom bar come from a
 * subclass and are read from onStart onward, so they must exist by then.
 */
@Suppress("TooManyFunctions")
abstract class MainActivity :
    BaseActivity(),
    IMainNavigationActivity,
    IInTravelModeActivity,
    TravelModeFragmentHost {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var authManager: AuthManager
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var pushMessageRepository: PushMessageRepository
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var routeSubscriptionRepository: RouteSubscriptionRepository
    @Inject lateinit var loggedInNotificationRepository: LoggedInNotificationRepository
    @Inject lateinit var remarksRepository: RemarksRepository
    @Inject lateinit var surveyRepository: SurveyRepository
    @Inject lateinit var customerRepository: CustomerRepository
    @Inject lateinit var journeyRepository: JourneyRepository
    /**
     * Used only for ACTION_MAIN intents, which it turns into calls on the callback built in
     * handleIntent.
     */
    @Inject lateinit var notificationHandler: NotificationHandler

    abstract val root: WindowInsetsCoordinatorLayout
    abstract val generalRemarksFlipper: ViewFlipper
    abstract val fragmentContainer: FragmentContainerView
    abstract val bottomNavigationView: BottomNavigationView

    /**
     * Looked up by the "travel_mode" tag on first access and then kept; the cast fails if no
     * fragment with that tag has been added yet.
     */
    private val travelModeFragment: TravelModeFragment by lazy {
        supportFragmentManager.findFragmentByTag("travel_mode") as TravelModeFragment
    }

    /**
     * Registered in onStart and unregistered in onStop, so it receives the exit broadcast only
     * while the activity is started.
     */
    private val receiver = MainActivityReceiver()
    /**
     * Built in onActivityResult and shown in onPostResume, once the fragment manager can commit
     * the dialog's transaction again.
     */
    private var pendingAlertDialog: AlertDialogFragment? = null
    /**
     * Non-null while the token-invalidated dialog is set; the null check makes repeated true
     * emissions show at most one dialog.
     */
    internal var userTokenInvalidatedDialog: Dialog? = null

    /**
     * Creating the behaviour also forces the travel-mode fragment lookup, so its first use must
     * come after that fragment exists.
     */
    private val travelModeLayoutBehaviour by lazy {
        TravelModeLayoutBehavior(travelModeFragment)
    }
    /**
     * Both states are read from the shared behaviour; showRemarks writes remarksBarHeight directly
     * when there are no remarks.
     */
    override val remarksBarHeight: State<Float> by lazy { travelModeLayoutBehaviour.remarksBarHeight }
    override val topWindowInset: State<Float> by lazy { travelModeLayoutBehaviour.topWindowInset }
    override fun updatePeekViews() {}
    override fun updateFagusPeekView() {}

    lateinit var navController: NavController

    /**
     * Flips every 5000 ms with slide animations; tapping any remark opens the full remarks screen.
     * showRemarks decides whether flipping actually runs.
     */
    fun initGeneralRemarksFlipper() {
        generalRemarksFlipper.flipInterval = 5000
        generalRemarksFlipper.setInAnimation(generalRemarksFlipper.context, R.anim.in_from_right)
        generalRemarksFlipper.setOutAnimation(generalRemarksFlipper.context, R.anim.slide_out_right)
        generalRemarksFlipper.setOnClickListener {
            startActivity(GeneralRemarksActivity.createIntent(this))
        }
    }

    /**
     * Needs the travel-mode fragment's view to be created and laid out in a CoordinatorLayout,
     * since both the view access and the cast fail otherwise.
     */
    fun initTravelModes() {
        (travelModeFragment.view?.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            travelModeLayoutBehaviour
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a failed ticket modification queues a dialog, and only when the result carries a
        // PresentableError extra; a thrown IllegalStateException leaves nothing queued.
        if (requestCode == REQUEST_MODIFY_TICKET && resultCode == BaseFragment.RESULT_ERROR) {
            try {
                val error = data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                pendingAlertDialog = error?.let { ErrorAlertDialogFragment.Builder(this).setError(error).build() }
            } catch (ignored: IllegalStateException) {
            }
        }
        // Every result, including these and engineering-mode results, still reaches the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPostResume() {
        super.onPostResume()

        // Cleared after showing so a later resume does not show the same dialog again.
        pendingAlertDialog?.show(supportFragmentManager, "AlertDialog")
        pendingAlertDialog = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Exceptions from handling, such as an unknown action, are caught and handed to
        // CommonErrorUtils.throwIfDebug instead of ending onNewIntent.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                handleIntent(intent)
            } catch (e: Exception) {
                CommonErrorUtils.throwIfDebug(e)
            }
        } else {
            // Activity not ready for handling commands yet. Save intent for later.
            setIntent(intent)
        }
    }

    /**
     * A null intent or one without an action is skipped silently; onResume passes null after an
     * intent was consumed. Unknown actions throw IllegalArgumentException, which both callers
     * catch.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_MAIN -> {
                // The callback turns each kind of notification into a tab navigation, with the
                // notification data under the "payload" key.
                notificationHandler.handleNotification(
                    intent,
                    object : NotificationHandler.Callback {
                        override fun onOpenExternalIntent(intent: Intent) {
                            startActivity(intent)
                        }

                        // Opens the tickets tab with the booking info; the tab reads it from
                        // "payload".
                        override fun onShowRecentlyAddedTicket(bookingInfo: NotificationHandler.BookingInfo) {
                            navController.navigate(
                                resId = R.id.tab_tickets,
                                args = Bundle().apply {
                                    putParcelable("payload", bookingInfo)
                                },
                            )
                        }

                        override fun onShowTrafficInfoForTrain(trafficInfo: NotificationHandler.TrafficInfo) {
                            // Takes the first value of the next journey before navigating; with no
                            // next journey that value is null and the result is empty. Both
                            // onSuccess and onComplete navigate to the traffic tab with the same
                            // arguments, so an empty result still opens the train view; only an
                            // error skips navigation.
                            addDisposable(
                                journeyRepository.nextJourney
                                    .take(1)
                                    .filterNotNull()
                                    .asObservable()
                                    .firstElement()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            navController.navigate(
                                                resId = R.id.tab_traffic,
                                                args = Bundle().apply {
                                                    putSerializable("action", TrafficRootFragment.PendingAction.ShowTrain)
                                                    putParcelable("payload", trafficInfo)
                                                },
                                            )
                                        },
                                        { ErrorUtils.onRxError(it) },
                                        {
                                            navController.navigate(
                                                resId = R.id.tab_traffic,
                                                args = Bundle().apply {
                                                    putSerializable("action", TrafficRootFragment.PendingAction.ShowTrain)
                                                    putParcelable("payload", trafficInfo)
                                                },
                                            )
                                        },
                                    ),
                            )
                        }

                        // Unlike the train case, no journey lookup happens: it navigates at once
                        // with the ShowSubscription action.
                        override fun onShowTrafficInfoForSubscription(
                            trafficInfo: NotificationHandler.TrafficInfo,
                        ) {
                            navController.navigate(
                                resId = R.id.tab_traffic,
                                args = Bundle().apply {
                                    putSerializable("action", TrafficRootFragment.PendingAction.ShowSubscription)
                                    putParcelable("payload", trafficInfo)
                                },
                            )
                        }

                        override fun onShowInTravelMode() {
                            // Not applicable
                        }
                    },
                )
            }

            "se.sj.android.intent.action.SHOW_LOCAL_TRAFFIC_SURVEY" -> {
                // Each survey action records that the survey was shown before opening its URL; a
                // missing data URI throws and is caught by the caller.
                surveyRepository.onLocalTrafficSurveyShown()
                startActivity(IntentUtils.getSurveyIntent(this, intent.data!!))
            }

            "se.sj.android.intent.action.SHOW_WSIS_SURVEY_2" -> navigator.navigateToWsisSurvey2(this, intent.extras)

            "se.sj.android.intent.action.SHOW_IN_TRAVEL_MODE_SURVEY" -> {
                // Survey notifications of these two kinds also log a click event with the fixed
                // value "klick-ja".
                analytics.onITMSurveyNotificationEvent("klick-ja")
                surveyRepository.onITMSurveyShown()
                startActivity(IntentUtils.getSurveyIntent(this, intent.data!!))
            }

            "se.sj.android.intent.action.SHOW_WSIS_IGNORED_SURVEY" -> {
                surveyRepository.onWSISIgnoredSurveyShown()
                startActivity(IntentUtils.getSurveyIntent(this, intent.data!!))
            }

            "se.sj.android.intent.action.SHOW_WHERE_TO_STAND_SURVEY" -> {
                analytics.onWSISSurveyNotificationEvent("klick-ja")
                surveyRepository.onWSISSurveyShown()
                startActivity(IntentUtils.getSurveyIntent(this, intent.data!!))
            }

            "se.sj.android.intent.action.SHOW_NDI_SURVEY" -> {
                surveyRepository.onNDISurveyShown()
                startActivity(IntentUtils.getSurveyIntent(this, intent.data!!))
            }

            "se.sj.android.intent.action.SHOW_PRESENTABLE_ERROR" -> {
                // The error extra is required here; showAllowingStateLoss lets the dialog show
                // even though this can run while the activity's state is already saved. The
                // error's string form is used as the fragment tag.
                val error = intent.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR")!!
                ErrorAlertDialogFragment.Builder(this)
                    .setError(error)
                    .build()
                    .showAllowingStateLoss(supportFragmentManager, error.toString())
            }

            Intent.ACTION_VIEW -> {
                handleViewIntent(intent)
            }

            else -> {
                throw IllegalArgumentException("Unknown intent action: " + intent.action)
            }
        }
    }

    private fun handleViewIntent(intent: Intent) {
        val data = intent.data ?: throw IllegalArgumentException("Intent had no data: $intent")
        if (data.scheme?.nullIfEmpty() != "sj") {
            throw IllegalArgumentException("Unknown intent scheme: $intent")
        }
        handleSjIntent(intent)
    }

    private fun dispatchIntentData(intent: Intent) {
        val fragment = supportFragmentManager.getPrimaryNavigationFragment() as NavHostFragment?
        if (fragment != null) {
            // A tab just selected is only committed; running its navigation first makes its
            // screen the child. fragments[0] throws IndexOutOfBoundsException if the nav host has
            // no child fragment yet.
            fragment.childFragmentManager.executePendingTransactions()
            // Only a MainNavigationFragment child receives the intent; any other child ignores it.
            val childFragment = fragment.childFragmentManager.fragments[0]
            // Handing the whole intent lets the tab read the URI's remaining path and query
            // itself.
            if (childFragment is MainNavigationFragment) {
                childFragment.handleIntent(intent)
            }
        }
    }

    private fun setSelectedTabFromTag(tag: String) {
        when (tag) {
            "traffic" -> {
                bottomNavigationView.selectedItemId = R.id.tab_traffic
            }

            "account" -> {
                bottomNavigationView.selectedItemId = R.id.tab_account
            }

            "help" -> {
                bottomNavigationView.selectedItemId = R.id.tab_customer_service
            }

            "tickets" -> {
                bottomNavigationView.selectedItemId = R.id.tab_tickets
            }

            "purchase" -> {
                bottomNavigationView.selectedItemId = R.id.tab_purchase
            }

            else -> {
                throw IllegalArgumentException("Unknown tag")
            }
        }
    }

    private fun handleSjIntent(intent: Intent) {
        val uri = intent.data!!
        when (uri.authority) {
            "tabs" -> {
                val tag = uri.pathSegments[0]
                setSelectedTabFromTag(tag)
                dispatchIntentData(intent)
            }

            "exit" -> {
                // moveTaskToBack returns false when the task cannot be moved, and then the home
                // screen is started instead; the activity finishes either way.
                if (!moveTaskToBack(true)) {
                    val homeScreenIntent = Intent()
                    homeScreenIntent.action = Intent.ACTION_MAIN
                    homeScreenIntent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(homeScreenIntent)
                }
                finish()
            }

            "logout" -> lifecycleScope.launch {
                try {
                    authManager.logOut()
                } catch (e: Exception) {
                    Timber.e(e, "Error logging out")
                }
            }
            "noop", "fagus", "purchase" -> {} // do nothing
            else -> {
                throw IllegalArgumentException("Unknown authority: $intent")
            }
        }
    }

    /**
     * Logs a view name only for the purchase, account and traffic tabs; the tickets and
     * customer-service tabs log nothing here. The default reads the tab selected now.
     */
    fun logCurrentDisplayedTab(itemId: Int = bottomNavigationView.selectedItemId) {
        if (itemId == R.id.tab_purchase) {
            analytics.viewDisplayed("VIEW_PURCHASE")
        } else if (itemId == R.id.tab_account) {
            analytics.viewDisplayed("VIEW_ACCOUNT")
        } else if (itemId == R.id.tab_traffic) {
            analytics.viewDisplayed("VIEW_TRAFFIC_INFO_ROOT")
        }
    }

    /**
     * The activity reports no view name of its own; tab views are logged through
     * logCurrentDisplayedTab.
     */
    override fun getAnalyticsViewName(): String? {
        return null
    }

    override fun onStart() {
        super.onStart()

        // Remarks are fetched on every start, so the flipper is rebuilt each time the activity
        // becomes visible.
        lifecycleScope.launch {
            showRemarks(remarksRepository.getGeneralRemarks())
        }

        logCurrentDisplayedTab()

        // Paired with the unregister in onStop, so each start registers the receiver once.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("se.sj.android.intent.action.EXIT_APP"))

        // maybeFromOptional drops empty optionals, so only a present survey can raise the dialog.
        addDisposable(
            surveyRepository.observeNDISurvey()
                .flatMapMaybe(maybeFromOptional())
                .subscribe(
                    { showNdiSurveyBlockingDialogIfNotificationsDisabled(it) },
                    { ErrorUtils.onRxError(it) },
                ),
        )

        // The badge shows when the count is null or non-zero: 0 hides it and 3 shows it. The
        // tickets badge below follows the same rule.
        addDisposable(
            routeSubscriptionRepository.totalPushMessageCountObservable
                .subscribe(
                    { bottomNavigationView.getOrCreateBadge(R.id.tab_traffic).isVisible = (it == null || it != 0) },
                    { ErrorUtils.onRxError(it) },
                ),
        )

        addDisposable(
            pushMessageRepository.bookingInfoPushMessageCountObservable
                .subscribe(
                    { bottomNavigationView.getOrCreateBadge(R.id.tab_tickets).isVisible = (it == null || it != 0) },
                    { ErrorUtils.onRxError(it) },
                ),
        )

        // A true value while the account tab is already selected is ignored, leaving the badge as
        // it is; false always hides it.
        addDisposable(
            loggedInNotificationRepository.showBottomBarNotification
                .subscribe(
                    { showNotification ->
                        if (showNotification && bottomNavigationView.selectedItemId == R.id.tab_account) {
                            return@subscribe
                        } else {
                            bottomNavigationView.getOrCreateBadge(R.id.tab_account).isVisible = showNotification
                        }
                    },
                    { ErrorUtils.onRxError(it) },
                ),
        )
    }

    /**
     * Only on Android 8.0 and later, where channels exist; it creates four channels with default
     * importance. Creating a channel that already exists with the same id updates it rather than
     * adding another.
     */
    fun createNotificationChannels() {
        Timber.d("Setting up notification channels")
        if (atLeastOreo()) {
            run {
                val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channelTraffic = NotificationChannel(
                    "traffic-info",
                    getString(R.string.notification_channel_traffic_info),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                notificationManager.createNotificationChannel(channelTraffic)
                val channelAddedTickets = NotificationChannel(
                    "added-tickets",
                    getString(R.string.notification_channel_added_tickets),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                notificationManager.createNotificationChannel(channelAddedTickets)
                val channelAnnouncements = NotificationChannel(
                    "announcements",
                    getString(R.string.notification_channel_announcements),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                notificationManager.createNotificationChannel(channelAnnouncements)
                val channelSurveys = NotificationChannel(
                    "surveys",
                    getString(R.string.notification_channel_surveys),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                notificationManager.createNotificationChannel(channelSurveys)
            }
        }
    }

    /**
     * Prompts only when survey notifications are disabled and marks the survey as prompted first.
     * Cancel or back marks it declined, and OK marks it shown and opens its URL.
     */
    private fun showNdiSurveyBlockingDialogIfNotificationsDisabled(survey: SurveyRepository.Survey) {
        if (!surveyRepository.areSurveyNotificationsEnabled()) {
            surveyRepository.onNDISurveyPrompted()

            val alertDialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.purchase_ndiSurveyTitle_label)
                .setOnCancelListener { surveyRepository.onNDISurveyDeclined() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> surveyRepository.onNDISurveyDeclined() }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    surveyRepository.onNDISurveyShown()
                    startActivity(IntentUtils.getSurveyIntent(this, survey.url))
                }
                .create()
            // Touching outside cannot dismiss it, but back still cancels and so records a decline.
            alertDialog.setCanceledOnTouchOutside(false)
            // The dialog's disposable joins the activity's disposables, so disposing them also
            // affects the dialog.
            addDisposable(alertDialog.showDisposable())
        }
    }

    override fun onResume() {
        super.onResume()

        // The navigation bar divider colour exists only on Android 9 and later.
        if (atLeastPie()) {
            window?.navigationBarDividerColor = colorSurface
        }

        // The intent may be consumed multiple times if a stopped activity is resumed by calling this method again.
        // To avoid this set the intent to null below.
        val intent = this.intent
        setIntent(null)
        try {
            handleIntent(intent)
        } catch (e: Exception) {
            CommonErrorUtils.throwIfDebug(e)
        }
    }

    /**
     * Suspends while collecting the flow, so it only returns when collection is cancelled. A true
     * emission shows a non-cancelable dialog themed with Theme_SJ2; dismissing it or pressing OK
     * each launches a coroutine in lifecycleScope.
     */
    internal suspend fun listenForUserAutomaticallyLoggedOut() {
        authManager.shouldShowUserTokenInvalidatedDialogFlow.collect { shouldShowDialog: Boolean ->
            if (shouldShowDialog && userTokenInvalidatedDialog == null) {
                userTokenInvalidatedDialog = MaterialAlertDialogBuilder(ContextThemeWrapper(this, R.style.Theme_SJ2))
                    .setTitle(R.string.general_userTokenInvalidatedTitle_error_label)
                    .setMessage(R.string.general_userTokenInvalidatedMessage_error_text)
                    .setCancelable(false)
                    .setOnDismissListener {
                        this.lifecycleScope.launch(
                            block = MainActivityListenForUserAutomaticallyLoggedOutClosure2x1x1(this@MainActivity),
                        )
                    }
                    .setPositiveButton(R.string.general_ok_label) { _, _ ->
                        this.lifecycleScope.launch(
                            block = MainActivityListenForUserAutomaticallyLoggedOutClosure2x2x1(this@MainActivity),
                        )
                    }
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is given its launch intent again, which onResume already handled
        // and whose screens the restored tabs keep; it is not handled twice.
        if (savedInstanceState != null) setIntent(null)
        // Observes the logged out state only while the activity is resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, MainActivityOnCreateClosure1x1(this@MainActivity))
        }
    }

    /**
     * Subscriptions added in onStart are not disposed here; this removes the exit receiver and
     * stops flipping.
     */
    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

        generalRemarksFlipper.stopFlipping()
    }

    /**
     * Forwards the app going to the background to the survey repository.
     */
    override fun onApplicationToBackground() {
        surveyRepository.onApplicationToBackground()
    }

    private fun showRemarks(remarks: List<Remark>) {
        // No need to keep flipper up, if there are no remarks..
        generalRemarksFlipper.isVisible = remarks.isNotEmpty()
        // Views are rebuilt from scratch on every call, so the earlier remarks never stay behind.
        generalRemarksFlipper.removeAllViews()
        if (remarks.isEmpty()) {
            generalRemarksFlipper.stopFlipping()
            // With no remarks the bar takes no space in the travel-mode layout.
            travelModeLayoutBehaviour.remarksBarHeight.value = 0f
        } else {
            val inflater = LayoutInflater.from(generalRemarksFlipper.context)
            remarks.forEach { remark ->
                val view = inflater.inflate(R.layout.item_general_remark, generalRemarksFlipper, false)
                val textView = view.findViewById<TextView>(R.id.text_view)!!
                // The header comes from the first translation; with no translations the row shows
                // empty text.
                val textHeader = remark.publicTextTranslations?.firstOrNull()?.publicTextHeader ?: ""
                textView.text = textHeader
                generalRemarksFlipper.addView(view)
            }
            // One remark stays still and two or more rotate every 5000 ms.
            if (remarks.size == 1) {
                generalRemarksFlipper.stopFlipping()
            } else {
                generalRemarksFlipper.startFlipping()
            }
        }

        // Visibility may have changed, so insets are requested again for layouts that depend on
        // the bar.
        generalRemarksFlipper.requestApplyInsets()
    }

    /**
     * The colour arguments are ignored; only the light status bar flag is applied before chrome is
     * recomputed from the travel-mode progress.
     */
    override fun updateColors(bottomBarColor: Int, statusBarColor: Int, lightStatusBar: Boolean) {
        setLightStatusBar(lightStatusBar)
        updateChrome()
    }

    /**
     * When either the old or the new background is a plain colour, it is replaced directly with no
     * fade.
     */
    override fun setBackground(background: Drawable) {
        var previous = window.decorView.background

        if (previous is ColorDrawable || background is ColorDrawable) {
            window.setBackgroundDrawable(background)
            return
        }

        if (previous != null) {
            if (previous is TransitionDrawable) {
                // If a fade is already set, its target layer (index 1) becomes the starting image,
                // so fades do not nest.
                previous = previous.getDrawable(1)
            }

            // The same drawable again leaves the window unchanged.
            if (previous == background) return

            // Crossfades from the old background to the new one over 100 ms.
            val transition = TransitionDrawable(arrayOf<Drawable?>(previous, background))
            window.setBackgroundDrawable(transition)
            transition.startTransition(100)
        } else {
            window.setBackgroundDrawable(background)
        }
    }

    fun updateChrome() {
        // travel is the travel-mode expansion progress, which drives all fading below.
        val travel = (travelModeFragment.expandedProgress.value).toFloat()
        // The bottom bar fades in step with expansion: travel 0.1 gives alpha 0.9.
        setAlpha(bottomNavigationView, 1f - (travel))

        // The navigation bar keeps the surface colour with the same fading alpha; it is only
        // written when the value changes.
        val navigationBarColor = Color(colorSurface).copy(alpha = 1f - travel).toArgb()
        if (window.navigationBarColor != navigationBarColor) {
            window.navigationBarColor = navigationBarColor
            window.navigationBarColor
        }

        // Scale: 1.0 -> 0.95
        // Alpha: 1.0 -> 0.0
        val delayedTravel = (travel / 0.25f).coerceIn(0f, 1f)

        // The curve output is scaled by 0.05, so the content shrinks to 1 minus 0.05 times the
        // curve value.
        val travelScale = 1f - AccelerationCurve.getInterpolation(delayedTravel) * 0.05f
        fragmentContainer.scaleX = travelScale
        fragmentContainer.scaleY = travelScale
        setAlpha(fragmentContainer, 1f - delayedTravel)
    }

    /**
     * Example: alpha 0.005 makes the view invisible, while 0.02 keeps it visible.
     */
    private fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha
        // visibility flag avoids UI clicks/accessibility to complete
        view.isInvisible = alpha < 0.01f
    }

    /**
     * Mode and fromTicket are ignored; every travel mode uses the same behaviour.
     */
    override fun showInTravelMode(mode: Int, fromTicket: Boolean) {
        showInTravelMode(mode)
    }

    private fun showInTravelMode(mode: Int) {
        travelModeLayoutBehaviour.showTravelMode()
    }

    override fun showFagusTravelMode() = travelModeLayoutBehaviour.showTravelMode()

    override fun hideInTravelMode(mode: Int) {
        travelModeLayoutBehaviour.hideInTravelMode()
    }

    override fun hideFagusTravelMode() = travelModeLayoutBehaviour.hideInTravelMode()

    /**
     * Chrome is updated before the behaviour learns about the new expansion; the Fagus variant
     * does the same.
     */
    override fun onInTravelModeExpandedChanged(mode: Int) {
        updateChrome()
        travelModeLayoutBehaviour.onInTravelModeFragmentPercentExpandedChanged()
    }

    override fun onFagusTravelModeExpandedChanged() {
        updateChrome()
        travelModeLayoutBehaviour.onInTravelModeFragmentPercentExpandedChanged()
    }

    /**
     * Insets are reapplied because the peek view's visible share changed the space below the
     * content.
     */
    override fun onInTravelModePeekChanged(mode: Int) {
        travelModeLayoutBehaviour.onInTravelModeFragmentPeekViewPercentVisibleChanged()
        root.reapplyInsets()
    }

    override fun onFagusTravelModePeekChanged() {
        travelModeLayoutBehaviour.onInTravelModeFragmentPeekViewPercentVisibleChanged()
        root.reapplyInsets()
    }

    /**
     * The result comes back through onActivityResult, where only REQUEST_MODIFY_TICKET gets
     * handling of its own.
     */
    override fun startEngineeringMode() {
        startActivityForResult(
            EngineeringModeActivity.createIntent(this),
            REQUEST_ENGINEERING_MODE,
        )
    }

    /**
     * Throws if the id has no view in the bottom bar.
     */
    override fun getTabView(tabId: Int): View = bottomNavigationView.findViewById<View>(tabId)!!

    /**
     * Sets or clears only the light status bar flag and keeps the other system UI bits; the target
     * is the root unless given.
     */
    fun setLightStatusBar(lightStatusBar: Boolean, targetView: View = root) {
        targetView.systemUiVisibility = when {
            lightStatusBar -> targetView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            !lightStatusBar -> targetView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            else -> 0
        }
    }

    /**
     * On the local EXIT_APP broadcast the activity finishes with no transition animation.
     */
    private inner class MainActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "se.sj.android.intent.action.EXIT_APP" -> {
                    finish()
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult for ticket modification results.
         */
        const val REQUEST_MODIFY_TICKET: Int = 17937
        const val REQUEST_ENGINEERING_MODE = 2

        const val QUERY_SHOW_IN_TRAVEL_MODE = "itm_open"

        private const val STATE_FRAGMENT_SWITCHER = "se.sj.android.navigation.MainActivity.STATE_FRAGMENT_SWITCHER"
    }
}
