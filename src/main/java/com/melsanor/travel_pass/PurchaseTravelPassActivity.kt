/*
 * Runs the travel pass purchase flow as a Compose navigation graph inside one activity. The
 * activity is started through one of the createIntent overloads, which can carry a travel pass id
 * and a search date as extras. When an id is present, onCreate starts collecting that pass from
 * the repository before it sets the content. The NavGraphBuilder extension functions register the
 * flow's destinations, and each route reads from the injected PurchaseTravelPassState. That state
 * is written into the instance bundle on save and read back on restore, and enqueueSearch wraps
 * the queue wrapper so that every queue result it emits is logged to analytics.
 */
package com.melsanor.travel_pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import com.melsanor.travel_pass.overview.TravelPassOverviewRoute
import com.melsanor.travel_pass.overview.TravelPassOverviewViewModel
import com.melsanor.travel_pass.pick_corporate_agreement.PickCorporateAgreementRoute
import com.melsanor.travel_pass.pick_corporate_agreement.pickCorporateAgreementViewModel
import com.melsanor.travel_pass.pick_station.PickStationDestination
import com.melsanor.travel_pass.pick_station.PickStationRoute
import com.melsanor.travel_pass.result.PurchaseTravelPassResultErrorDestination
import com.melsanor.travel_pass.result.PurchaseTravelPassResultErrorRoute
import com.melsanor.travel_pass.result.PurchaseTravelPassResultRoute
import com.melsanor.travel_pass.result.PurchaseTravelPassResultViewModel
import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import com.melsanor.travel_pass.search.SearchTravelPassRoute
import com.melsanor.travel_pass.search.SearchTravelPassViewModel
import com.melsanor.travel_pass.select.SelectTravelPassRoute
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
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
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.fagus.model.booking.Booking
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
import se.sj.android.ticket.shared.repository.TravelPassRepository
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Hilt injects the fields below during super.onCreate, so none of them may be read before that
 * call returns.
 */
@AndroidEntryPoint
class PurchaseTravelPassActivity : Hilt_PurchaseTravelPassActivity(), AemResourcesProvider {

    @Inject
    lateinit var travelPassRepository: TravelPassRepository

    @Inject
    override lateinit var aemResources: AemResources

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Shared purchase state that every destination reads from, and the only data this activity
     * itself saves and restores across recreation.
     */
    @Inject
    lateinit var state: PurchaseTravelPassState

    @Inject
    lateinit var purchaseNavigator: PurchaseNavigator

    @Inject
    lateinit var analytics: Analytics

    /**
     * The qualifier selects the QueueFairWrapper binding registered under this name instead of any
     * other binding of that type.
     */
    @Inject
    @Named("QueueFairS3")
    lateinit var queueFairWrapper: QueueFairWrapper

    /**
     * Is null when the activity was started without extras or without this key, as with the
     * createIntent overload that takes no id.
     */
    private val travelPassId: String?
        get() = intent?.extras?.getString(EXTRAS_TRAVEL_PASS_ID)

    /**
     * The collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     * Every emission for the id is handed to a collector that holds a reference to this activity.
     */
    private fun setRouteFromTravelPass(travelPassId: String) {
        lifecycleScope.launch {
            travelPassRepository
                .getTravelPassByIdAsFlow(travelPassId)
                .collect(TravelPassInstanceCollector(this@PurchaseTravelPassActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first so that the injected fields exist before setRouteFromTravelPass reads
        // the repository.
        super.onCreate(savedInstanceState)

        // Content draws edge to edge behind the system bars, so the Compose screens have to handle
        // the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The property re-reads the intent on each access and cannot be smart cast, so it is
        // copied into a local before the null check.
        val travelPassId = travelPassId
        if (travelPassId != null) {
            setRouteFromTravelPass(travelPassId)
        }

        setContent {
            // The controller is remembered, so it survives recomposition and keeps the back stack
            // for the whole graph.
            val controller = rememberAnimatedNavController()
            SJTheme { PurchaseNavHost(this@PurchaseTravelPassActivity, controller) }
        }
    }

    /**
     * The safe cast yields null when the extra is missing, was stored as null, or is not a
     * LocalDate.
     */
    internal val searchDate: LocalDate?
        get() = intent?.extras?.getSerializable(EXTRAS_SEARCH_DATE) as? LocalDate

    /**
     * The "start" event is logged as soon as this is called, but the Rx observable is subscribed
     * only when the returned Flow is collected, and each result is logged as it passes through
     * onEach before reaching the collector.
     */
    internal fun enqueueSearch(): Flow<QueueFairResult> {
        analytics.logQueueFair("start")
        val observable = queueFairWrapper.enqueue(this)
        return observable
            .asFlow()
            .onEach { result ->
                when (result) {
                    is QueueFairResult.Abandon -> {
                        analytics.logQueueFair("abandon", result.cause)
                    }
                    is QueueFairResult.Error -> {
                        analytics.logQueueFairError(result.message)
                    }
                    is QueueFairResult.Pass -> {
                        analytics.logQueueFair("pass", result.passType)
                    }
                    is QueueFairResult.Join -> {
                        analytics.logQueueFair("join")
                    }
                    QueueFairResult.Disabled -> {
                        analytics.logQueueFair("disabled")
                    }
                    QueueFairResult.NoInternet -> {
                        analytics.logQueueFair("no internet")
                    }
                    QueueFairResult.NoSettings -> {
                        analytics.logQueueFair("no settings")
                    }
                    QueueFairResult.Show -> {
                        analytics.logQueueFair("show")
                    }
                    else -> Unit
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super so that the state's entries are merged into the same bundle that
        // holds the framework's own saved state.
        outState.putAll(state.persistableBundle)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls this only when there is a saved bundle, and only after onStart, so the
        // content set in onCreate is already composed when the state is restored.
        state.restoreFromBundle(savedInstanceState)
    }

    internal fun NavGraphBuilder.searchScreen(
        searchDate: LocalDate?,
        onFinish: () -> Unit,
        onSearchJourney: () -> Unit,
        onPickStation: (StationType) -> Unit,
        onSearchResult: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
        onPickCompanyAgreement: () -> Unit,
        onEnqueueSearch: () -> Flow<QueueFairResult>,
    ) {
        // The search screen fades out when another screen is pushed over it, and fades back in
        // when that screen is popped.
        screen(
            route = "search",
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
        ) {
            SearchTravelPassRoute(
                state = state,
                searchDate = searchDate,
                onSearchJourney = onSearchJourney,
                onFinish = onFinish,
                onPickStation = onPickStation,
                onSearchResult = onSearchResult,
                onPickCompanyAgreement = onPickCompanyAgreement,
                onEnqueueSearch = onEnqueueSearch,
            )
        }
    }

    internal fun NavGraphBuilder.pickStationModal(onNavigateUp: () -> Unit) {
        // The direction query argument is optional, and its type and default come from
        // PickStationDestination.arguments.
        modalScreen(
            route = "purchase/travelpass/search/pickStation?direction={direction}",
            arguments = PickStationDestination.arguments,
        ) {
            PickStationRoute(state = state, onNavigateUp = onNavigateUp)
        }
    }

    internal fun NavGraphBuilder.pickCompanyAgreement(onNavigateUp: () -> Unit) {
        // Declared with the animated composable instead of screen so that it can slide up by its
        // full height (the offset `it`) on entry and slide back down when popped.
        composable(
            route = "purchase/travelpass/search/pickCorporateAgreement",
            enterTransition = { slideInVertically { it } },
            exitTransition = { fadeOut() },
            popExitTransition = { slideOutVertically { it } },
        ) {
            PickCorporateAgreementRoute(
                pickCorporateAgreementViewModel(state),
                onNavigateUp,
                { agreement ->
                    state.selectCorporateAgreement(agreement)
                    // The agreement is stored in the shared state before navigating up, so the
                    // screen underneath already sees it when it returns.
                    onNavigateUp()
                },
            )
        }
    }

    internal fun NavGraphBuilder.selectTravelPassScreen(
        onNavigateUp: () -> Unit,
        onTravelPassSelected: (TravelPassOffer) -> Unit,
    ) {
        // Picking an offer is reported through the callback, and this destination does no
        // navigation of its own.
        screen(route = "search/select") {
            SelectTravelPassRoute(
                state,
                onNavigateUp = onNavigateUp,
                onTravelPassSelected = onTravelPassSelected,
            )
        }
    }

    internal fun NavGraphBuilder.overviewScreen(
        onNavigateUp: () -> Unit,
        onNavigateToHome: () -> Unit,
        onCheckout: (Booking) -> Unit,
    ) {
        screen(route = "purchase/travelpass/overview") {
            // This is the only screen given the app-level navigator, alongside its own callbacks
            // for leaving the flow and for checkout.
            TravelPassOverviewRoute(
                state,
                appNavigator,
                onNavigateUp = onNavigateUp,
                onNavigateToHome = onNavigateToHome,
                onCheckout = onCheckout,
            )
        }
    }

    internal fun NavGraphBuilder.resultScreen() {
        screen(route = "purchase/travelpass/result") {
            // Closing the result finishes the whole activity rather than popping back into the
            // flow.
            PurchaseTravelPassResultRoute(state.booking, onClose = { finish() })
        }
    }

    internal fun NavGraphBuilder.resultErrorScreen() {
        // bookingNumber is an optional query argument, while the error details themselves are read
        // from the shared state.
        screen(
            route = "purchase/travelpass/resultError?bookingNumber={bookingNumber}",
            arguments = PurchaseTravelPassResultErrorDestination.arguments,
        ) {
            PurchaseTravelPassResultErrorRoute(state.checkoutErrorResult) { finish() }
        }
    }

    /**
     * Contains the ViewModel `Factory` creation for this module.
     */
    interface ViewModelFactoryProvider : CheckoutViewModelProvider {
        /**
         * Each method returns an assisted factory for one screen's ViewModel, and the interface
         * also brings in the checkout ViewModel factories.
         */
        fun travelPassPriceDetailsViewModelFactory(): PriceDetailsViewModel.Factory
        fun searchTravelPassViewModelFactory(): SearchTravelPassViewModel.Factory
        fun pickStationViewModelFactory(): PickStationViewModel.Factory
        fun purchaseTravelPassResultViewModelFactory(): PurchaseTravelPassResultViewModel.Factory
        fun travelPassOverviewViewModelFactory(): TravelPassOverviewViewModel.Factory
        fun pickCorporateAgreementViewModelFactory(): PickCorporateAgreementViewModel.Factory
    }

    companion object {

        /**
         * These keys are the only link between the createIntent builders and the getters that read
         * the extras back.
         */
        const val EXTRAS_TRAVEL_PASS_ID = "travelPassId"
        const val EXTRAS_SEARCH_DATE = "searchDate"

        fun createIntent(context: Context, searchDate: LocalDate? = null): Intent {
            return Intent(context, PurchaseTravelPassActivity::class.java).apply {
                // A null date is still put as an extra, and searchDate then reads it back as null.
                putExtra(EXTRAS_SEARCH_DATE, searchDate)
            }
        }

        fun createIntent(
            context: Context,
            travelPassId: String,
            searchDate: LocalDate? = null,
        ): Intent {
            return Intent(context, PurchaseTravelPassActivity::class.java).apply {
                // Passing an id makes onCreate start collecting that travel pass as soon as the
                // activity is created.
                putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
                putExtra(EXTRAS_SEARCH_DATE, searchDate)
            }
        }
    }
}
