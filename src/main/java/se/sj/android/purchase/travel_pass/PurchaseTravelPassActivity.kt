/*
 * Runs the travel pass purchase flow as one Compose activity. It reads an optional travel pass id
 * and search date from its launch intent, then sets navigation content inside the app theme.
 * NavGraphBuilder extensions register the search, station picker, corporate agreement picker, pass
 * selection, overview, result and error destinations. The injected PurchaseTravelPassState is
 * shared by these destinations and carries the chosen agreement, booking and checkout error
 * between them. That state is also written to and read back from the saved instance bundle.
 * Searches pass through a queue wrapper whose results are logged as they flow by, and the
 * companion builds launch intents with the extras keys the getters read back.
 */
package se.sj.android.purchase.travel_pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.melsanor.travel_pass.analytics.PurchaseTravelPassAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.aem.ui.AemResources
import se.sj.android.aem.ui.AemResourcesProvider
import se.sj.android.checkout.CheckoutViewModelProvider
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.fadeOutScreen
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.msal.AuthManager
import se.sj.android.purchase.common.navigation.PurchaseNavigator
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.price_details.PriceDetailsViewModel
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.purchase.qf.analytics.QueueFairAnalytics
import se.sj.android.purchase.travel_pass.overview.TravelPassOverviewRoute
import se.sj.android.purchase.travel_pass.pick_corporate_agreement.PickCorporateAgreementRoute
import se.sj.android.purchase.travel_pass.pick_corporate_agreement.pickCorporateAgreementViewModel
import se.sj.android.purchase.travel_pass.pick_station.PickStationDestination
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultErrorDestination
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultErrorRoute
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultRoute
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultViewModel
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult
import se.sj.android.purchase.travel_pass.search.SearchTravelPassViewModel
import se.sj.android.purchase.travel_pass.select.SelectTravelPassRoute
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Hilt fills the lateinit fields below during super.onCreate, so none of them may be read before
 * onCreate runs; AemResourcesProvider is satisfied by exposing the injected aemResources.
 */
@AndroidEntryPoint
class PurchaseTravelPassActivity :
    Hilt_PurchaseTravelPassActivity(),
    AemResourcesProvider {

    @Inject override lateinit var aemResources: AemResources
    @Inject lateinit var analytics: PurchaseTravelPassAnalytics
    @Inject lateinit var purchaseNavigator: PurchaseNavigator
    /**
     * Shared by the save and restore hooks and by the search, corporate agreement, selection,
     * overview, result and error destinations, so data set on one screen is read on another.
     */
    @Inject lateinit var state: PurchaseTravelPassState
    @Inject lateinit var queueFairAnalytics: QueueFairAnalytics
    /**
     * The qualifier picks which QueueFairWrapper binding is injected; only enqueueSearch uses it.
     */
    @Named("QueueFairS3") @Inject lateinit var queueFairWrapper: QueueFairWrapper
    @Inject lateinit var travelPassRepository: TravelPassRepository
    /**
     * Used by the overview screen and by the result screen's Done action.
     */
    @Inject lateinit var appNavigator: Navigator

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Read from the intent on each access; it is null when the activity was started through the
     * createIntent overload without an id.
     */
    private val travelPassId: String?
        get() = intent?.extras?.getString(EXTRAS_TRAVEL_PASS_ID)

    /**
     * Stored as a Serializable extra, so the safe cast yields null when the extra is absent or is
     * not a LocalDate, for example when createIntent got no date.
     */
    internal val searchDate: LocalDate?
        get() = intent?.extras?.getSerializable(EXTRAS_SEARCH_DATE) as? LocalDate

    /**
     * Exposes a factory for each destination's view model, on top of those inherited from
     * CheckoutViewModelProvider.
     */
    interface ViewModelFactoryProvider : CheckoutViewModelProvider {
        fun pickCorporateAgreementViewModelFactory(): PickCorporateAgreementViewModel.Factory
        fun pickStationViewModelFactory(): PickStationViewModel.Factory
        fun purchaseTravelPassResultViewModelFactory(): PurchaseTravelPassResultViewModel.Factory
        fun searchTravelPassViewModelFactory(): SearchTravelPassViewModel.Factory
        fun travelPassOverviewViewModelFactory(): TravelPassOverviewViewModel.Factory
        fun travelPassPriceDetailsViewModelFactory(): PriceDetailsViewModel.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so the Compose screens must handle window
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Loading starts only when the intent carries a pass id; it runs asynchronously, so
        // setContent below does not wait for it.
        travelPassId?.let { setRouteFromTravelPass(it) }
        setContent {
            // The NavController is remembered across recompositions and handed, with the activity,
            // to the content that builds the graph from the extensions below.
            val navController = rememberNavController()
            SJTheme {
                PurchaseTravelPassActivityOnCreateClosure2x1(
                    activity = this,
                    navController = navController,
                )()
            }
        }
    }

    /**
     * The flow is collected in lifecycleScope, so collection stops when the activity is destroyed;
     * each emitted value goes to a collector built from this activity.
     */
    private fun setRouteFromTravelPass(travelPassId: String) {
        lifecycleScope.launch {
            travelPassRepository.getTravelPassByIdAsFlow(travelPassId).collect(
                PurchaseTravelPassActivitySetRouteFromTravelPassClosure1x1(this@PurchaseTravelPassActivity)
            )
        }
    }

    // Logs every queue result to analytics while passing it through.
    internal fun enqueueSearch(): Flow<QueueFairResult> {
        // Logged once per call, before the queue flow is built, even if the caller never collects
        // it.
        queueFairAnalytics.logEvent("start")
        // asFlow turns the Rx2 source into a Flow, so the logging runs only while a caller
        // collects it; every result type except ShowStatus produces an analytics event, and Error
        // is logged through logError with its message.
        return queueFairWrapper.enqueue(parent = this).asFlow().onEach { queueFairResult ->
            when (queueFairResult) {
                is QueueFairResult.Abandon -> queueFairAnalytics.logEvent("abandon", queueFairResult.cause)
                QueueFairResult.Disabled -> queueFairAnalytics.logEvent("disabled")
                is QueueFairResult.Error -> queueFairAnalytics.logError(queueFairResult.message)
                is QueueFairResult.Join -> queueFairAnalytics.logEvent("join")
                QueueFairResult.NoInternet -> queueFairAnalytics.logEvent("no internet")
                QueueFairResult.NoSettings -> queueFairAnalytics.logEvent("no settings")
                is QueueFairResult.Pass -> queueFairAnalytics.logEvent("pass", queueFairResult.passType)
                QueueFairResult.Show -> queueFairAnalytics.logEvent("show")
                is QueueFairResult.ShowStatus -> {}
            }
        }
    }

    /**
     * Adds the shared state's entries after the framework's own, so flow data survives the
     * activity being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(state.getPersistableBundle())
    }

    /**
     * The platform calls this after onStart and only when a saved bundle exists, so the state is
     * refilled after onCreate has already set the content.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        state.restoreFromBundle(savedInstanceState)
    }

    /**
     * Registers the "search" route; all callbacks are passed unchanged to the screen content,
     * which also receives the composable scope and the back stack entry.
     */
    internal fun NavGraphBuilder.searchScreen(
        searchDate: LocalDate,
        onFinish: () -> Unit,
        onSearchJourney: () -> Unit,
        onPickStation: (StationType, Boolean) -> Unit,
        onSearchResult: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
        onPickCompanyAgreement: () -> Unit,
        onEnqueueSearch: () -> Flow<QueueFairResult>,
        onProvisionalBookingReverted: () -> Unit,
    ) {
        // The routes compared below are the registered patterns, placeholders included, and must
        // stay identical to the strings in pickStationModal and pickCompanyAgreement, or the fade
        // falls back to a slide.
        screen(
            route = "search",
            // Modals opened from the search screen fade instead of sliding
            exitTransition = {
                val targetRoute = targetState.destination.route
                if (targetRoute == "purchase/travelpass/search/pickCorporateAgreement" ||
                    targetRoute == "purchase/travelpass/search/pickStation?direction={direction}&reverseHint={reverseHint}"
                ) {
                    fadeOutScreen()
                } else {
                    // Any other target, such as search/select, pushes the search screen out toward
                    // the Start edge.
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                }
            },
            enterTransition = {
                val initialRoute = initialState.destination.route
                if (initialRoute == "purchase/travelpass/search/pickCorporateAgreement" ||
                    initialRoute == "purchase/travelpass/search/pickStation?direction={direction}&reverseHint={reverseHint}"
                ) {
                    fadeInScreen()
                } else {
                    // Coming back from any other route slides the screen in from the End
                    // direction.
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
                }
            },
        ) {
            PurchaseTravelPassActivitySearchScreenClosure3(
                searchDate = searchDate,
                activity = this@PurchaseTravelPassActivity,
                onSearchJourney = onSearchJourney,
                onFinish = onFinish,
                onPickStation = onPickStation,
                onSearchResult = onSearchResult,
                onPickCompanyAgreement = onPickCompanyAgreement,
                onEnqueueSearch = onEnqueueSearch,
                onProvisionalBookingReverted = onProvisionalBookingReverted,
            )(this, it)
        }
    }

    /**
     * Registers the station picker as a modal; its direction and reverseHint query arguments are
     * declared by PickStationDestination.arguments.
     */
    internal fun NavGraphBuilder.pickStationModal(onNavigateUp: () -> Unit) {
        modalScreen(
            route = "purchase/travelpass/search/pickStation?direction={direction}&reverseHint={reverseHint}",
            arguments = PickStationDestination.arguments,
        ) {
            PurchaseTravelPassActivityPickStationModalClosure(
                onNavigateUp = onNavigateUp,
                activity = this@PurchaseTravelPassActivity,
            )(this, it)
        }
    }

    internal fun NavGraphBuilder.pickCompanyAgreement(
        onNavigateUp: () -> Unit,
    ) {
        // Uses composable instead of screen to set its own vertical motion: entry starts at 80% of
        // the height, so a 1000 px tall screen begins 800 px down, and both exit and pop slide a
        // full height downward.
        composable(
            route = "purchase/travelpass/search/pickCorporateAgreement",
            enterTransition = {
                slideInVertically(
                    initialOffsetY = { fullHeight -> (fullHeight * .8).toInt() },
                )
            },
            exitTransition = { slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) },
            popExitTransition = { slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) },
        ) {
            // The view model is built from the shared state, so it sees the flow's current values.
            val viewModel = pickCorporateAgreementViewModel(state)
            // A null agreement is stored as given; state is updated before navigating up, so the
            // value is in place when the search screen shows again.
            PickCorporateAgreementRoute(
                viewModel = viewModel,
                onNavigateUp = onNavigateUp,
                onAgreementSelected = { corporateAgreement: CorporateAgreement? ->
                    state.setCorporateAgreement(corporateAgreement)
                    onNavigateUp()
                },
            )
        }
    }

    /**
     * The selection screen gets the shared state as its navigation scope; choosing an offer is
     * handed to the caller's callback.
     */
    internal fun NavGraphBuilder.selectTravelPassScreen(
        onNavigateUp: () -> Unit,
        onTravelPassSelected: (travelPassOffer: TravelPassOffer) -> Unit,
    ) {
        screen(
            route = "search/select",
        ) {
            SelectTravelPassRoute(
                navigationScope = state,
                onNavigateUp = onNavigateUp,
                onTravelPassSelected = onTravelPassSelected,
            )
        }
    }

    /**
     * Checkout receives the Booking chosen on the overview; the app navigator lets the screen
     * reach destinations outside this activity.
     */
    internal fun NavGraphBuilder.overviewScreen(
        onNavigateUp: () -> Unit,
        onNavigateToHome: () -> Unit,
        onCheckout: (Booking) -> Unit,
    ) {
        screen(
            route = "purchase/travelpass/overview",
        ) {
            TravelPassOverviewRoute(
                state = state,
                appNavigator = appNavigator,
                onNavigateUp = onNavigateUp,
                onNavigateToHome = onNavigateToHome,
                onCheckout = onCheckout,
            )
        }
    }

    /**
     * Reads state.booking when composed; Done navigates home through the app navigator and then
     * finishes, so this activity leaves the back stack.
     */
    internal fun NavGraphBuilder.resultScreen(){
        screen(
            route = "purchase/travelpass/result",
        ) {
            val activity = this@PurchaseTravelPassActivity
            PurchaseTravelPassResultRoute(
                booking = state.booking,
                onDoneClick = {
                    appNavigator.navigateToHome(activity)
                    activity.finish()
                },
            )
        }
    }

    /**
     * The route declares a bookingNumber argument, but the content reads its error from
     * state.checkoutErrorResult, and navigating up finishes the whole activity instead of popping
     * one screen.
     */
    internal fun NavGraphBuilder.resultErrorScreen() {
        screen(
            route = "purchase/travelpass/resultError?bookingNumber={bookingNumber}",
            arguments = PurchaseTravelPassResultErrorDestination.arguments,
        ) {
            PurchaseTravelPassResultErrorRoute(
                checkoutErrorResult = state.checkoutErrorResult,
                onNavigateUp = { finish() },
            )
        }
    }

    /**
     * Keys shared between the intent builders and the getters above; renaming one side alone makes
     * the getters return null.
     */
    companion object {
        const val EXTRAS_TRAVEL_PASS_ID = "travelPassId"
        const val EXTRAS_SEARCH_DATE = "searchDate"

        /**
         * With no pass id, onCreate loads no pass and the flow starts from the content alone.
         */
        fun createIntent(
            context: Context,
            searchDate: LocalDate? = null,
        ): Intent = Intent(context, PurchaseTravelPassActivity::class.java).apply {
            putExtra(EXTRAS_SEARCH_DATE, searchDate)
        }

        /**
         * Adds the pass id that onCreate uses to start loading that pass from the repository.
         */
        fun createIntent(
            context: Context,
            travelPassId: String,
            searchDate: LocalDate? = null,
        ): Intent = Intent(context, PurchaseTravelPassActivity::class.java).apply {
            putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
            putExtra(EXTRAS_SEARCH_DATE, searchDate)
        }
    }
}
