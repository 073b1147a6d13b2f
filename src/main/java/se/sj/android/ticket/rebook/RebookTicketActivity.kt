/*
 * Hosts the rebook flow as a single Compose activity. onCreate reads a BookingReferenceParameter
 * from the launching intent, copies its disruption flag into the injected RebookTicketState and
 * sets themed content built around a navigation controller. The NavGraphBuilder extensions
 * register each step's route string, arguments and transitions, and hand the screen content to
 * closure classes that receive the navigation callbacks and often the activity itself. The shared
 * state is written into the saved instance Bundle and read back after recreation. createIntent
 * puts the extra that onCreate insists on.
 */
package se.sj.android.ticket.rebook

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize
import se.sj.android.aem.ui.AemResources
import se.sj.android.aem.ui.AemResourcesProvider
import se.sj.android.departure.NightTrainComfortDetailsDestination
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.fadeOutScreen
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.common.analytics.PurchaseAnalytics
import se.sj.android.purchase.pick_seat.PickSeatPreferences
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.ticket.rebook.confirmation.RebookConfirmationErrorRoute
import se.sj.android.ticket.rebook.overview.pick_food.RebookPickFoodViewModel
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Gets the Hilt entry point for view model factories from a Context. The cast throws
 * ClassCastException unless the receiver is this activity itself, so a wrapping context or the
 * application context will not work.
 */
internal val Context.viewModelFactoryProvider: RebookTicketActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity(
        this as RebookTicketActivity,
        RebookTicketActivity.ViewModelFactoryProvider::class.java,
    )

/**
 * Hilt generates the Hilt_RebookTicketActivity base class, which injects the lateinit fields
 * below, so they are ready once super.onCreate returns.
 */
@AndroidEntryPoint
internal class RebookTicketActivity : Hilt_RebookTicketActivity(), AemResourcesProvider {

    // The name qualifier selects the PurchaseAnalytics provided under "RebookAnalytics".
    @Inject @Named("RebookAnalytics") lateinit var analytics: PurchaseAnalytics

    // Shared flow state: onCreate writes to it, confirmationError reads the checkout error from
    // it, and it is saved to and restored from the instance Bundle.
    @Inject lateinit var state: RebookTicketState
    @Inject override lateinit var aemResources: AemResources
    @Inject lateinit var pickSeatPreferences: PickSeatPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Both !! enforce the launch contract: an intent without extras, or without a
        // BookingReferenceParameter under EXTRA_PARAMETER, crashes with a NullPointerException.
        // BundleCompat picks the typed or the legacy getParcelable depending on the platform
        // level.
        val bookingReferenceParameter =
            BundleCompat.getParcelable(
                intent.extras!!,
                EXTRA_PARAMETER,
                BookingReferenceParameter::class.java,
            )!!
        // Set before setContent, so the first composition already sees the flag.
        // onRestoreInstanceState runs later and may replace state with the saved values.
        state.hasDisruption = bookingReferenceParameter.hasDisruption
        setContent {
            // rememberNavController keeps the same controller across recompositions and saves its
            // back stack with the activity.
            val navController = rememberNavController()
            // Works together with enableEdgeToEdge so content is laid out behind the system bars
            // and the Compose content handles insets.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // The content is a closure object that holds the activity, the controller and the
            // launch parameter.
            SJTheme(
                content = RebookTicketActivityOnCreateClosure1x1(
                    this@RebookTicketActivity,
                    navController,
                    bookingReferenceParameter,
                ),
            )
        }
    }

    // The refundable and booking_number query placeholders are declared by
    // RebookTicketDestination.PurchaseRefundInfo. The closure only gets onClose.
    internal fun NavGraphBuilder.purchaseRefundInfoModal(onClose: () -> Unit) {
        modalScreen(
            route = "ticket/rebook/purchaseRefundInfo?refundable={refundable}&booking_number={booking_number}",
            arguments = RebookTicketDestination.PurchaseRefundInfo.arguments,
            content = RebookTicketActivityPurchaseRefundInfoModalClosure(onClose),
        )
    }

    // The route has no arguments, and the closure receives only the navigate-up callback.
    internal fun NavGraphBuilder.updatedPriceInfoModal(onNavigateUp: () -> Unit) {
        modalScreen(
            route = "ticket/rebook/overview/updatedPriceInfo",
            content = RebookTicketActivityUpdatedPriceInfoModalClosure(onNavigateUp),
        )
    }

    // Registers the configure screen. Its arguments come from the launch parameter via
    // RebookTicketDestination.Configure. When another screen is pushed it slides out toward the
    // start edge, and on pop it slides back in from the end.
    internal fun NavGraphBuilder.configure(
        bookingReferenceParameter: BookingReferenceParameter,
        navigateUp: () -> Unit,
        navigateToHomeScreen: () -> Unit,
        navigateToTimetable: (RebookableTicket, search: ValidateRebookSearchResponse) -> Unit,
        navigateToTravelAssistance: () -> Unit,
    ) {
        composable(
            route = "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}",
            exitTransition = { slideOutOfContainer(SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(SlideDirection.End) },
            arguments = RebookTicketDestination.Configure(bookingReferenceParameter).arguments,
            content = RebookTicketActivityConfigureClosure3(
                navigateUp,
                navigateToHomeScreen,
                navigateToTimetable,
                navigateToTravelAssistance,
                this@RebookTicketActivity,
            ),
        )
    }

    // Registers the timetable. The enter animation depends on the previous destination's route:
    // from configure it slides in from the start side, from the departure route from the end side,
    // and from any other route it uses EnterTransition.None.
    internal fun NavGraphBuilder.timetable(
        navigateUp: () -> Unit,
        navigateToDepartureDetails: (String) -> Unit,
        navigateToViaStationFilter: () -> Unit,
    ) {
        // The route literals in the when below must match the registered route strings exactly,
        // placeholders included, or the match falls through to the else branch.
        composable(
            route = "ticket/rebook/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&initial_search_id={initial_search_id}&rebook_valid_from={rebook_valid_from}&rebook_valid_to={rebook_valid_to}&has_rebookable_flexibility={has_rebookable_flexibility}",
            arguments = RebookTicketDestination.Timetable.arguments,
            enterTransition = {
                when (initialState.destination.route) {
                    "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}" ->
                        slideIntoContainer(SlideDirection.Start)
                    "ticket/rebook/timetable/departure?departureId={departureId}" ->
                        slideIntoContainer(SlideDirection.End)
                    else -> EnterTransition.None
                }
            },
            exitTransition = { slideOutOfContainer(SlideDirection.Start) },
            popEnterTransition = { slideIntoContainer(SlideDirection.End) },
            popExitTransition = { slideOutOfContainer(SlideDirection.End) },
            content = RebookTicketActivityTimetableClosure5(
                navigateUp,
                navigateToDepartureDetails,
                navigateToViaStationFilter,
            ),
        )
    }

    // Slides in from 80% of its own height: a screen 1000 px tall starts 800 px below its final
    // position. It slides fully down on exit and on pop.
    internal fun NavGraphBuilder.pickTimetableViaStationFilterModal(
        navigateUp: () -> Unit,
        onStationSelected: (Station) -> Unit,
    ) {
        composable(
            route = "rebook/ticket/search/timetable/pickViaStationFilter",
            enterTransition = { slideInVertically(initialOffsetY = { height -> (height * 0.8).toInt() }) },
            exitTransition = { slideOutVertically(targetOffsetY = { it }) },
            popExitTransition = { slideOutVertically(targetOffsetY = { it }) },
            content = RebookTicketActivityPickTimetableViaStationFilterModalClosure4(
                navigateUp,
                onStationSelected,
            ),
        )
    }

    // Registers a nested graph whose start destination is the departure screen. Inside it, the
    // departure screen uses horizontal slides and the night train comfort screen uses vertical
    // ones.
    internal fun NavGraphBuilder.departureDetails(
        navigateUp: () -> Unit,
        navigateToHomeScreen: () -> Unit,
        onDepartureAdded: (Booking) -> Unit,
        navigateToNightTrainOffer: (departureId: String) -> Unit,
    ) {
        // Nested graph with the departure details and the night train comfort details
        navigation(
            route = "ticket/rebook/timetable/departure?departureId={departureId}",
            startDestination = "departure?departureId={departureId}",
        ) {
            // onDepartureAdded hands the resulting Booking back to the caller, and
            // navigateToNightTrainOffer passes on the departure id.
            composable(
                route = "departure?departureId={departureId}",
                arguments = RebookTicketDestination.DepartureDetails.arguments,
                enterTransition = { slideIntoContainer(SlideDirection.Start) },
                exitTransition = { slideOutOfContainer(SlideDirection.Start) },
                popEnterTransition = { slideIntoContainer(SlideDirection.End) },
                popExitTransition = { slideOutOfContainer(SlideDirection.End) },
                content = RebookTicketActivityDepartureDetailsClosure1x5(
                    navigateUp,
                    navigateToHomeScreen,
                    onDepartureAdded,
                    navigateToNightTrainOffer,
                    this@RebookTicketActivity,
                ),
            )
            // A typed destination: its route and arguments come from the
            // NightTrainComfortDetailsDestination class rather than a string. Only navigateUp is
            // passed to it.
            composable<NightTrainComfortDetailsDestination>(
                enterTransition = { slideInVertically(initialOffsetY = { height -> (height * 0.8).toInt() }) },
                exitTransition = { slideOutVertically(targetOffsetY = { it }) },
                popExitTransition = { slideOutVertically(targetOffsetY = { it }) },
                content = RebookTicketActivityDepartureDetailsClosure1x9(navigateUp),
            )
        }
    }

    // Registers the overview. Its transitions depend on the other end of the navigation: opening
    // or coming back from pickFood or pickSeat fades, while those screens slide vertically over
    // it. Any other forward move, such as opening the price details, slides horizontally.
    internal fun NavGraphBuilder.overview(
        navigateUp: () -> Unit,
        navigateToHomeScreen: () -> Unit,
        abortRebookFlow: () -> Unit,
        navigateToNextScreen: () -> Unit,
        navigateToPickFood: (RebookPickFoodState.RebookPickFoodParameters) -> Unit,
        navigateToPickSeat: (RebookPickSeatState.RebookPickSeatParameters) -> Unit,
        navigateToTermsAndConditions: () -> Unit,
    ) {
        composable(
            route = "ticket/rebook/overview",
            arguments = RebookTicketDestination.Overview.arguments,
            enterTransition = { slideIntoContainer(SlideDirection.Start) },
            exitTransition = {
                when (targetState.destination.route) {
                    "ticket/rebook/overview/pickFood", "ticket/rebook/overview/pickSeat" ->
                        fadeOutScreen()
                    else -> slideOutOfContainer(SlideDirection.Start)
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "ticket/rebook/overview/pickFood", "ticket/rebook/overview/pickSeat" ->
                        fadeInScreen()
                    else -> slideIntoContainer(SlideDirection.End)
                }
            },
            popExitTransition = { slideOutOfContainer(SlideDirection.End) },
            content = RebookTicketActivityOverviewClosure5(
                navigateUp,
                navigateToHomeScreen,
                abortRebookFlow,
                navigateToNextScreen,
                navigateToPickFood,
                navigateToPickSeat,
                navigateToTermsAndConditions,
                this@RebookTicketActivity,
            ),
        )
    }

    // A modal-style screen: it enters sliding up from 80% of its height and leaves sliding fully
    // down. onFoodPicked passes the added addon back to the caller.
    internal fun NavGraphBuilder.pickFood(
        navigateUp: () -> Unit,
        navigateToHomeScreen: () -> Unit,
        onFoodPicked: (RebookPickFoodViewModel.AddedAddon) -> Unit,
    ) {
        composable(
            route = "ticket/rebook/overview/pickFood",
            arguments = RebookTicketDestination.PickFood.arguments,
            enterTransition = { slideInVertically(initialOffsetY = { height -> (height * 0.8).toInt() }) },
            exitTransition = { slideOutVertically(targetOffsetY = { it }) },
            popExitTransition = { slideOutVertically(targetOffsetY = { it }) },
            content = RebookTicketActivityPickFoodClosure4(
                navigateUp,
                navigateToHomeScreen,
                onFoodPicked,
                this@RebookTicketActivity,
            ),
        )
    }

    // Uses the same vertical transitions as pickFood. navigateToNextScreen lets the seat screen
    // move the flow forward.
    internal fun NavGraphBuilder.pickSeat(
        navigateUp: () -> Unit,
        navigateToHomeScreen: () -> Unit,
        navigateToNextScreen: () -> Unit,
    ) {
        composable(
            route = "ticket/rebook/overview/pickSeat",
            arguments = RebookTicketDestination.PickSeat.arguments,
            enterTransition = { slideInVertically(initialOffsetY = { height -> (height * 0.8).toInt() }) },
            exitTransition = { slideOutVertically(targetOffsetY = { it }) },
            popExitTransition = { slideOutVertically(targetOffsetY = { it }) },
            content = RebookTicketActivityPickSeatClosure4(
                navigateUp,
                navigateToHomeScreen,
                navigateToNextScreen,
                this@RebookTicketActivity,
            ),
        )
    }

    // Only an enter transition is set, so exit and pop fall back to the NavHost defaults.
    internal fun NavGraphBuilder.cancelledPriceDetails(
        navigateUp: () -> Unit,
    ) {
        composable(
            route = "ticket/rebook/cancelled/price_details",
            enterTransition = { slideIntoContainer(SlideDirection.Start) },
            content = RebookTicketActivityCancelledPriceDetailsClosure2(
                navigateUp,
                this@RebookTicketActivity,
            ),
        )
    }

    // onFinish is the only callback the confirmation content receives. The bookingId placeholder
    // has no argument list declared here.
    internal fun NavGraphBuilder.confirmation(onFinish: () -> Unit) {
        composable(
            route = "ticket/rebook/overview/checkout/confirmation?bookingId={bookingId}",
            enterTransition = { slideIntoContainer(SlideDirection.Start) },
            content = RebookTicketActivityConfirmationClosure2(onFinish, this@RebookTicketActivity),
        )
    }

    // Uses the shared screen helper with a trailing content lambda instead of a closure class.
    internal fun NavGraphBuilder.confirmationError(onFinish: () -> Unit) {
        screen(
            route = "ticket/rebook/overview/checkout/confirmationError?bookingNumber={bookingNumber}",
            arguments = RebookTicketDestination.ConfirmationError.arguments,
        ) {
            RebookConfirmationErrorRoute(
                checkoutResult = state.checkoutErrorResult!!,
                onFinish = onFinish,
            )
        }
    }

    // The flow state is added after super, so its keys share the Bundle with the framework's saved
    // view and navigation entries. Because this uses putAll, a clashing key would overwrite the
    // framework's value.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(state.getPersistableBundle())
    }

    // Runs after onCreate, so the restored values may replace what onCreate set, including the
    // disruption flag.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        state.restoreFromBundle(savedInstanceState)
    }

    // The launch contract, carried in the Intent as a Parcelable. bookingToken and both disruption
    // rebook dates may be null; journeyId and the two flags may not.
    @Parcelize
    data class BookingReferenceParameter(
        val journeyId: String,
        val bookingToken: String?,
        val validDisruptionRebookFrom: LocalDate?,
        val validDisruptionRebookTo: LocalDate?,
        val hasRebookableFlexibility: Boolean,
        val hasDisruption: Boolean,
    ) : Parcelable

    // The entry point that viewModelFactoryProvider looks up to get the PickStationViewModel
    // factory outside field injection.
    interface ViewModelFactoryProvider {
        fun pickStationViewModelFactory(): PickStationViewModel.Factory
    }

    companion object {
        /**
         * createIntent stores the parameter under this key and onCreate reads it back, so both
         * must use the same key.
         */
        private const val EXTRA_PARAMETER = "TICKET"

        /**
         * Puts the parameter into the intent under EXTRA_PARAMETER. An intent built any other way
         * must carry the same extra, or onCreate throws.
         */
        fun createIntent(context: Context, parameter: BookingReferenceParameter): Intent =
            Intent(context, RebookTicketActivity::class.java)
                .putExtra(EXTRA_PARAMETER, parameter)
    }
}
