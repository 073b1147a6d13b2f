/*
 * Hosts the ticket purchase flow as a single Compose activity. Callers build an Intent with an
 * optional search date, travel pass, stations and campaign code, and the activity reads them back
 * from its extras. onCreate sets up edge-to-edge content inside SJTheme with one navigation
 * controller, and the NavGraphBuilder extensions register each purchase screen or modal with its
 * route and its slide or fade transitions. The overview, seat and food screens get view models
 * from assisted factories found through a Hilt entry point, and each factory receives the one
 * injected PurchaseState. That state is saved into and restored from the instance-state Bundle,
 * and enqueueSearch logs every queue result to analytics as it passes.
 */
package se.sj.android.purchase.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.aem.ui.AemResources
import se.sj.android.aem.ui.AemResourcesProvider
import se.sj.android.checkout.Checkout
import se.sj.android.checkout.CheckoutGraph
import se.sj.android.checkout.CheckoutViewModelProvider
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.purchase.common.analytics.PurchaseAnalytics
import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator
import se.sj.android.purchase.confirmation.ConfirmationErrorDestination
import se.sj.android.purchase.confirmation.PurchaseConfirmation
import se.sj.android.purchase.confirmation.PurchaseConfirmationErrorRoute
import se.sj.android.purchase.confirmation.UpdatedPriceInfo
import se.sj.android.purchase.departure_details.PurchaseDepartureDetails
import se.sj.android.purchase.overview.Overview
import se.sj.android.purchase.overview.OverviewRoute
import se.sj.android.purchase.overview.OverviewViewModel
import se.sj.android.purchase.overview.state.OverviewState
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_food.PickFood
import se.sj.android.purchase.pick_food.PickFoodRoute
import se.sj.android.purchase.pick_food.PickFoodViewModel
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.purchase.pick_passenger.AddPassengerViewModel
import se.sj.android.purchase.pick_seat.PickSeat
import se.sj.android.purchase.pick_seat.PickSeatRoute
import se.sj.android.purchase.pick_seat.PickSeatViewModel
import se.sj.android.purchase.pick_seat.state.PickSeatState
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.purchase_refund_info.PurchaseRefundInfoDestination
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.purchase.qf.analytics.QueueFairAnalytics
import se.sj.android.purchase.search.SearchGraph
import se.sj.android.purchase.search.SearchViewModel
import se.sj.android.purchase.timetable.TimetableDestination
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.ui.compose.theme.SJTheme
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named

/**
 * The injected fields are lateinit and are only filled by Hilt injection during creation, so
 * reading one earlier throws UninitializedPropertyAccessException; aemResources also fulfils the
 * AemResourcesProvider contract.
 */
@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity(), AemResourcesProvider {
    /**
     * Looked up with EntryPointAccessors.fromActivity by the composable view model helpers below;
     * because it extends CheckoutViewModelProvider, the same lookup can also hand out checkout
     * factories, and each method returns an assisted factory that still needs its screen state.
     */
    interface ViewModelFactoryProvider : CheckoutViewModelProvider {
        fun searchViewModelFactory(): SearchViewModel.Factory
        fun pickStationViewModelFactory(): PickStationViewModel.Factory
        fun pickCorporateAgreementFactory(): PickCorporateAgreementViewModel.Factory
        fun overviewViewModelFactory(): OverviewViewModel.Factory
        fun addPassengerViewModelFactory(): AddPassengerViewModel.Factory
        fun pickSeatViewModelFactory(): PickSeatViewModel.Factory
        fun pickFoodViewModelFactory(): PickFoodViewModel.Factory
    }

    /**
     * One purchase state instance is given to the overview, seat and food view models and is the
     * object written to and read from the saved instance Bundle.
     */
    @Inject lateinit var state: PurchaseState
    @Inject lateinit var appNavigator: Navigator
    @Inject lateinit var travelPassNavigator: PurchaseTravelPassNavigator

    @Inject lateinit var travelPassRepository: TravelPassRepository

    @Inject override lateinit var aemResources: AemResources
    /**
     * The Named qualifiers pick which binding of each type is injected, so the qualifier string
     * must match the one used where the binding is provided.
     */
    @Inject @Named("PurchaseAnalytics") lateinit var analytics: PurchaseAnalytics
    @Inject lateinit var fileProviderAccess: FileProviderAccess
    @Inject @Named("QueueFairS3") lateinit var queueFairWrapper: QueueFairWrapper
    @Inject lateinit var queueFairAnalytics: QueueFairAnalytics

    /**
     * These getters re-read the current intent on every access and yield null when the intent, its
     * extras or the key is missing.
     */
    internal val travelPassId get() = intent?.extras?.getString(EXTRAS_TRAVEL_PASS_ID)
    /**
     * The as? cast turns a missing value or one of another type into null instead of throwing.
     */
    internal val searchDate get() = intent?.extras?.getSerializable(EXTRAS_SEARCH_DATE) as? LocalDate
    internal val originId get() = intent?.extras?.getString(EXTRAS_ORIGIN_ID)
    internal val destinationId get() = intent?.extras?.getString(EXTRAS_DESTINATION_ID)
    internal val campaignCode get() = intent?.extras?.getString(EXTRAS_CAMPAIGN_CODE)

    /**
     * These keys are shared by createIntent and the getters above, so a key changed on one side
     * can no longer be read back on the other.
     */
    companion object {
        const val EXTRAS_SEARCH_DATE = "searchDate"
        const val EXTRAS_TRAVEL_PASS_ID = "travelPassId"
        const val EXTRAS_ORIGIN_ID = "originId"
        const val EXTRAS_DESTINATION_ID = "destinationId"
        const val EXTRAS_CAMPAIGN_CODE = "campaignCode"

        // A null searchDate is still put under its key, and the searchDate getter then returns
        // null just as if the key were absent.
        fun createIntent(context: Context, searchDate: LocalDate? = null) =
            Intent(context, PurchaseActivity::class.java).putExtra(EXTRAS_SEARCH_DATE, searchDate)

        fun createIntent(context: Context, travelPassId: String, searchDate: LocalDate? = null) =
            Intent(context, PurchaseActivity::class.java)
                .putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
                .putExtra(EXTRAS_SEARCH_DATE, searchDate)

        // Every key is written even when its argument is null, so for example a call with only
        // originId set leaves travelPassId, destinationId and campaignCode reading back as null.
        fun createIntent(
            context: Context,
            searchDate: LocalDate? = null,
            travelPassId: String? = null,
            originId: String? = null,
            destinationId: String? = null,
            campaignCode: String? = null,
        ) =
            Intent(context, PurchaseActivity::class.java)
                .putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
                .putExtra(EXTRAS_SEARCH_DATE, searchDate)
                .putExtra(EXTRAS_ORIGIN_ID, originId)
                .putExtra(EXTRAS_DESTINATION_ID, destinationId)
                .putExtra(EXTRAS_CAMPAIGN_CODE, campaignCode)
    }

    /**
     * rememberNavController keeps one controller across recompositions of the setContent lambda,
     * and setDecorFitsSystemWindows(false) lets the content draw behind the system bars, leaving
     * inset handling to the screens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // The activity and the controller are handed to the theme content so the screens it
            // builds can use both.
            SJTheme(content = PurchaseActivityOnCreateClosure1x1(this, navController))
        }
    }

    /**
     * "start" is logged as soon as this is called, but the other events are logged only while the
     * returned flow is collected; each collection subscribes to the Rx source again and logs its
     * items again.
     */
    internal fun enqueueSearch(): Flow<QueueFairResult> {
        queueFairAnalytics.logEvent("start")

        val results = queueFairWrapper
            .enqueue(this)
            .asFlow()
            .onEach {
                // Each result is logged and then passed on unchanged to the collector: Abandon
                // logs its cause, Pass logs its pass type, Error goes to logError instead of
                // logEvent, and ShowStatus is passed on without any log.
                when (val result = it) {
                    is QueueFairResult.Abandon ->
                        queueFairAnalytics.logEvent("abandon", result.cause)

                    is QueueFairResult.Pass ->
                        queueFairAnalytics.logEvent("pass", result.passType)

                    // Disabled, NoInternet, NoSettings and Show are single objects, so they are
                    // matched by equality rather than with an is check.
                    QueueFairResult.Disabled ->
                        queueFairAnalytics.logEvent("disabled")

                    is QueueFairResult.Join ->
                        queueFairAnalytics.logEvent("join")

                    QueueFairResult.NoInternet ->
                        queueFairAnalytics.logEvent("no internet")

                    QueueFairResult.NoSettings ->
                        queueFairAnalytics.logEvent("no settings")

                    QueueFairResult.Show ->
                        queueFairAnalytics.logEvent("show")

                    is QueueFairResult.ShowStatus -> {
                        // Don't do anything
                    }

                    is QueueFairResult.Error ->
                        queueFairAnalytics.logError(result.message)
                }
            }

        return results
    }

    /**
     * viewModel() caches by the current ViewModelStoreOwner, which inside a navigation destination
     * is its back stack entry, so the state reaches the factory only when that entry first creates
     * the view model; later recompositions get the same instance.
     */
    @Composable
    fun overviewViewModel(
        state: OverviewState,
    ): OverviewViewModel {
        val factory = EntryPointAccessors.fromActivity(
            LocalContext.current as Activity,
            PurchaseActivity.ViewModelFactoryProvider::class.java,
        ).overviewViewModelFactory()
        return viewModel(
            factory = OverviewViewModel.provideFactory(
                assistedFactory = factory,
                state = state,
            ),
        )
    }

    /**
     * Built the same way as the overview view model, with the seat factory from the same entry
     * point; the state is used only when the back stack entry first creates the view model.
     */
    @Composable
    fun pickSeatViewModel(
        state: PickSeatState,
    ): PickSeatViewModel {
        val factory = EntryPointAccessors.fromActivity(
            LocalContext.current as Activity,
            PurchaseActivity.ViewModelFactoryProvider::class.java,
        ).pickSeatViewModelFactory()
        return viewModel(
            factory = PickSeatViewModel.provideFactory(
                assistedFactory = factory,
                state = state,
            ),
        )
    }

    /**
     * The purchase state's entries are merged flat into outState next to the framework's own keys,
     * and onRestoreInstanceState reads them back from that same Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putAll(state.getPersistableBundle())
    }

    /**
     * The framework calls this only when a saved Bundle exists, and after onStart, so the shared
     * state is filled back in after onCreate has already called setContent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        state.restoreFromBundle(savedInstanceState)
    }

    /**
     * Built the same way as the seat view model, with the food factory; a new state only takes
     * effect when a new back stack entry creates the view model.
     */
    @Composable
    fun pickFoodViewModel(
        state: PickFoodState,
    ): PickFoodViewModel {
        val factory = EntryPointAccessors.fromActivity(
            LocalContext.current as Activity,
            PurchaseActivity.ViewModelFactoryProvider::class.java,
        ).pickFoodViewModelFactory()
        return viewModel(
            factory = PickFoodViewModel.provideFactory(
                assistedFactory = factory,
                state = state,
            ),
        )
    }

    /**
     * Takes a snapshot of the receiver state when it is called; a null searchDate falls back to
     * LocalDate.now() in the system default zone, so a call on some day with no date reports that
     * day.
     */
    internal fun PurchaseState.analyticsSearchJourneyState(searchDate: LocalDate?): PurchaseAnalytics.AnalyticsSearchJourneyState {
        val searchDate = searchDate ?: LocalDate.now()

        return PurchaseAnalytics.AnalyticsSearchJourneyState(
            searchDate = searchDate,
            route = Route(origin = origin, destination = destination),
            promoCodes = promoCodes,
            passengers = passengers,
            corporateAgreement = selectedCorporateAgreement.value,
        )
    }

    /**
     *
     *  Navigation below
     *
     */

    internal fun NavGraphBuilder.timetableScreen(
        onNavigateUp: () -> Unit,
        onDepartureSelected: (journeyId: String) -> Unit,
        onPickViaStationFilter: () -> Unit,
    ) = composable(
        route = "search/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&search_id={search_id}",
        arguments = TimetableDestination.arguments,
        enterTransition = {
            when {
                // Arriving from the search graph or from the overview slides in from the start
                // edge; any other origin shows no enter animation.
                initialState.destination.hasRoute(SearchGraph::class) -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                initialState.destination.hasRoute(Overview::class) -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)

                else -> EnterTransition.None
            }
        },
        exitTransition = {
            when {
                // Going on to search slides out toward the end edge, going on to departure details
                // slides toward the start, and anything else leaves without animation.
                targetState.destination.hasRoute(SearchGraph::class) -> slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                targetState.destination.hasRoute(PurchaseDepartureDetails::class) -> slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)

                else -> ExitTransition.None
            }
        },
        popEnterTransition = {
            when {
                // Coming back from departure details slides in from the end edge, the reverse of
                // the exit toward it.
                initialState.destination.hasRoute(PurchaseDepartureDetails::class) -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)

                else -> EnterTransition.None
            }
        },
        popExitTransition = {
            when {
                // slideOutVertically { it } offsets by the full height, so popping back to the
                // overview drops the timetable straight down off screen.
                targetState.destination.hasRoute(Overview::class) -> slideOutVertically { it }

                else -> ExitTransition.None
            }
        },
        content = PurchaseActivityTimetableScreenClosure5(
            onNavigateUp,
            onPickViaStationFilter,
            this@PurchaseActivity,
            onDepartureSelected,
        ),
    )

    /**
     * The modal starts 80 percent of the screen height down, so on a 2000 px tall container it
     * enters at offset 1600 and slides up to 0; both exits slide it down by its full height.
     */
    internal fun NavGraphBuilder.pickTimetableViaStationFilterModal(
        onNavigateUp: () -> Unit,
        onStationSelected: (Station) -> Unit,
    ) = composable(
        route = "purchase/ticket/search/timetable/pickViaStationFilter",
        enterTransition = {
            slideInVertically(
                initialOffsetY = { fullHeight ->
                    (fullHeight * 0.8).toInt()
                },
            )
        },
        exitTransition = { slideOutVertically { it } },
        popExitTransition = { slideOutVertically { it } },
        content = PurchaseActivityPickTimetableViaStationFilterModalClosure4(
            onNavigateUp,
            onStationSelected,
        ),
    )

    /**
     * Unlike the timetable, this destination uses the type-safe Overview route, and it always
     * slides in from the start edge, whatever the previous screen.
     */
    internal fun NavGraphBuilder.overviewScreen(
        onNavigateUp: () -> Unit,
        onNavigateToHome: () -> Unit,
        onCheckout: () -> Unit,
        onPickReturnTrip: (departureDate: LocalDate) -> Unit,
        onPickFood: (parameters: PickFoodState.PickFoodParameters) -> Unit,
        onPickSeat: (parameters: PickSeatState.PickSeatParameters) -> Unit,
        onModifyDeparture: (Journey) -> Unit,
        onUpdatedPriceReadMore: () -> Unit,
        onProvisionalBookingCancelled: () -> Unit,
    ) = composable<Overview>(
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        },
        exitTransition = {
            when {
                // Going to departure details slides out toward the end edge, going into the
                // checkout graph slides toward the start, and any other target leaves without
                // animation.
                targetState.destination.hasRoute(PurchaseDepartureDetails::class) -> slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                targetState.destination.hasRoute(CheckoutGraph::class) -> slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                else -> ExitTransition.None
            }
        },
        popEnterTransition = {
            when {
                // Returning from checkout slides in from the end edge, the reverse of the exit
                // into the checkout graph.
                initialState.destination.hasRoute(Checkout::class) -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
                // The timetable is registered with a string route, so it can only be matched by
                // this literal, which must stay identical to the route in timetableScreen;
                // returning from it, or from the food or seat modals, fades the overview in.
                initialState.destination.route == "search/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&search_id={search_id}" || initialState.destination.hasRoute(PickFood::class) || initialState.destination.hasRoute(PickSeat::class) -> fadeInScreen()

                else -> EnterTransition.None
            }
        },
        content = {
            OverviewRoute(
                overviewViewModel = overviewViewModel(state = state),
                onNavigateUp = onNavigateUp,
                onNavigateToHome = onNavigateToHome,
                onCheckout = onCheckout,
                onPickReturnTrip = onPickReturnTrip,
                onPickFood = onPickFood,
                onPickSeat = onPickSeat,
                onModifyDeparture = onModifyDeparture,
                onUpdatedPriceReadMore = onUpdatedPriceReadMore,
                onProvisionalBookingCancelled = onProvisionalBookingCancelled,
            )
        },
    )

    /**
     * The query arguments in the route are declared by PurchaseRefundInfoDestination.arguments,
     * and their names must match the placeholders in this string.
     */
    internal fun NavGraphBuilder.purchaseRefundInfoModal(
        onClose: () -> Unit,
    ) =
        modalScreen(
            route = "purchaseRefundInfo?refundable={refundable}&booking_number={booking_number}",
            arguments = PurchaseRefundInfoDestination.arguments,
            content = PurchaseActivityPurchaseRefundInfoModalClosure(onClose),
        )

    /**
     * Registered under the type-safe UpdatedPriceInfo route with modal transitions; closing it is
     * left to the onNavigateUp callback.
     */
    internal fun NavGraphBuilder.updatedPriceInfoModal(
        onNavigateUp: () -> Unit,
    ) =
        modalScreen<UpdatedPriceInfo>(
            enterTransition = PurchaseActivityUpdatedPriceInfoModalInlinedModalScreenDefaultClosure,
            exitTransition = PurchaseActivityUpdatedPriceInfoModalInlinedModalScreenDefaultClosure2,
            content = PurchaseActivityUpdatedPriceInfoModalClosure(onNavigateUp),
        )

    /**
     * The food view model is built from the same injected state object the overview uses, and each
     * added addon is reported to the caller through onAddedAddon.
     */
    internal fun NavGraphBuilder.pickFoodModal(
        onNavigateUp: () -> Unit,
        onNavigateToHome: () -> Unit,
        onAddedAddon: (addedProduct: PickFoodViewModel.AddedAddon) -> Unit,
    ) =
        modalScreen<PickFood>(
            enterTransition = PurchaseActivityPickFoodModalInlinedModalScreenDefaultClosure,
            exitTransition = PurchaseActivityPickFoodModalInlinedModalScreenDefaultClosure2,
            content = {
                PickFoodRoute(
                    viewModel = pickFoodViewModel(state = state),
                    onNavigateUp = onNavigateUp,
                    onNavigateToHome = onNavigateToHome,
                    onAddedAddon = onAddedAddon,
                )
            },
        )

    /**
     * Like the food modal, the seat view model shares the injected state, and onUpdatedSeatOption
     * is the only signal back to the caller that a seat option changed.
     */
    internal fun NavGraphBuilder.pickSeatModal(
        onNavigateUp: () -> Unit,
        onNavigateToHome: () -> Unit,
        onUpdatedSeatOption: () -> Unit,
    ) =
        modalScreen<PickSeat>(
            enterTransition = PurchaseActivityPickSeatModalInlinedModalScreenDefaultClosure,
            exitTransition = PurchaseActivityPickSeatModalInlinedModalScreenDefaultClosure2,
            content = {
                PickSeatRoute(
                    viewModel = pickSeatViewModel(state = state),
                    onNavigateUp = onNavigateUp,
                    onNavigateToHome = onNavigateToHome,
                    onUpdatedSeatOption = onUpdatedSeatOption,
                )
            },
        )

    /**
     * Registered under the type-safe PurchaseConfirmation route with fixed transitions for all
     * four directions; onPurchaseFinished is the only exit handed to its content.
     */
    internal fun NavGraphBuilder.confirmationScreen(
        onPurchaseFinished: () -> Unit,
    ) =
        screen<PurchaseConfirmation>(
            enterTransition = PurchaseActivityConfirmationScreenInlinedScreenDefaultClosure,
            exitTransition = PurchaseActivityConfirmationScreenInlinedScreenDefaultClosure2,
            popEnterTransition = PurchaseActivityConfirmationScreenInlinedScreenDefaultClosure3,
            popExitTransition = PurchaseActivityConfirmationScreenInlinedScreenDefaultClosure4,
            content = PurchaseActivityConfirmationScreenClosure(onPurchaseFinished),
        )

    /**
     * The error shown comes from state.checkoutErrorResult, read when the content composes, rather
     * than from the route's arguments, so the state must already hold the result when this screen
     * is navigated to.
     */
    internal fun NavGraphBuilder.confirmationErrorScreen(
        onFinish: () -> Unit,
    ) =
        screen<ConfirmationErrorDestination>(
            enterTransition = PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure,
            exitTransition = PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure2,
            popEnterTransition = PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure3,
            popExitTransition = PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure4,
            content = {
                PurchaseConfirmationErrorRoute(state.checkoutErrorResult, onFinish)
            },
        )
}
