/*
 * Builds the nested navigation graph for the ticket search flow. The search screen is the start
 * destination, and each modal (station picker, add passenger, travel pass picker, corporate
 * agreement picker, info banner details) is a sibling destination reached through the
 * NavController. One PurchaseState is passed to the search screen and to the modals, and the
 * modals write their picks back into it before popping. The route strings here must match the
 * routes used by the navigate helpers and by the transition checks.
 */
package se.sj.android.purchase.search

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import dagger.hilt.android.EntryPointAccessors
import io.ktor.http.decodeURLQueryComponent
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.fadeOutScreen
import se.sj.android.fagus.common.utils.throwIfDebug
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.purchase.main.PurchaseState
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_passenger.AddPassenger
import se.sj.android.purchase.pick_passenger.AddPassengerRoute
import se.sj.android.purchase.pick_passenger.AddPassengerViewModel
import se.sj.android.purchase.pick_passenger.state.PickPassengerState
import se.sj.android.purchase.pick_passenger.ui.travel_pass.PickTravelPassDestination
import se.sj.android.purchase.pick_passenger.ui.travel_pass.PickTravelPassRoute
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.search.pick_corporate_agreement.PickCorporateAgreementDestination
import se.sj.android.purchase.search.pick_corporate_agreement.PickCorporateAgreementRoute
import se.sj.android.purchase.search.pick_station.PickStationDestination
import se.sj.android.purchase.search.pick_station.PickStationRoute
import se.sj.android.purchase.search.state.SearchState
import se.sj.android.purchase.search.ui.InfoBannerDetailsScreen

/**
 * Registers every destination inside one SearchGraph so they share a back stack scope. The
 * caller's callbacks are forwarded as they are, and navController is used only for moves inside
 * this graph.
 */
@Suppress("LongParameterList")
fun NavGraphBuilder.configureSearchGraph(
    navController: NavController,
    state: PurchaseState,
    travelPassId: String?,
    searchDate: LocalDate,
    originId: String?,
    destinationId: String?,
    campaignCode: String?,
    onSearchResult: (ValidateJourneySearchResult) -> Unit,
    onSearchTravelPass: () -> Unit,
    onAddPassengerConfigError: () -> Unit,
    onNavigateUp: () -> Unit,
    onEnqueueSearch: () -> Flow<QueueFairResult>,
    onProvisionalBookingReverted: () -> Unit,
) = navigation<SearchGraph>(
    startDestination = Search::class,
) {
    // The search screen never navigates itself. Each pick request becomes a navigate call to one
    // of the modal destinations registered below.
    searchScreen(
        state = state,
        travelPassId = travelPassId,
        searchDate = searchDate,
        preselectedOriginId = originId,
        preselectedDestinationId = destinationId,
        campaignCode = campaignCode,
        onSearchResult = onSearchResult,
        onPickStation = { type, reverseHint ->
            PickStationDestination.navigate(navController, type, reverseHint)
        },
        onAddPassenger = { passengerId, passengerNumber ->
            navController.navigate(AddPassenger(passengerId, passengerNumber))
        },
        onPickCompanyAgreement = {
            PickCorporateAgreementDestination.navigate(navController)
        },
        onNavigateUp = onNavigateUp,
        onSearchTravelPass = onSearchTravelPass,
        onEnqueueSearch = onEnqueueSearch,
        onProvisionalBookingReverted = onProvisionalBookingReverted,
    )

    // The station picker returns nothing through navigation. It stores the chosen station in
    // state, so the search screen sees the pick once it is back on top.
    pickStationModal(
        onNavigateUp = navController::navigateUp,
        state = state,
    )

    // Opening the travel pass picker from here pushes it on top of this entry, which is what lets
    // the picker find this screen's view model.
    addPassengerModal(
        state = state,
        onNavigateBack = navController::navigateUp,
        onPickTravelPass = {
            PickTravelPassDestination.navigate(navController)
        },
        onConfigError = onAddPassengerConfigError,
    )

    // The picker gets navController only to read the entry beneath it.
    pickTravelPassModal(
        navController = navController,
        onNavigateBack = navController::navigateUp,
    )

    // Binding the setter to state means a null selection clears the stored agreement.
    pickCompanyAgreementModal(
        state = state,
        onNavigateUp = navController::navigateUp,
        setCompanyAgreement = state::setCorporateAgreement,
    )

    infoBannerDetails(
        onNavigateUp = navController::navigateUp,
    )
}

/**
 * Shows banner text passed in the details query argument. The argument is read as a plain string,
 * so the sender must URL-encode it.
 */
private fun NavGraphBuilder.infoBannerDetails(
    onNavigateUp: () -> Unit,
) = composable(
    route = "purchase/ticket/search/info_banner_details?details={details}",
    arguments = InfoBannerDetailsDestination.arguments(),
    enterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    },
    exitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
    },
) { backStackEntry ->
    val details = backStackEntry.arguments?.getString("details")
    // With no details argument the destination composes nothing, and the user still has system
    // back.
    if (details != null) {
        // Query values arrive URL-encoded, so for example "%20" is turned back into a space before
        // display.
        InfoBannerDetailsScreen(details = details.decodeURLQueryComponent(), onNavigateUp = onNavigateUp)
    }
}

/**
 * Entry slides up from 80% of the container height, so a 1000 px tall container starts the sheet
 * at offset 800. Every exit slides it fully down.
 */
private fun NavGraphBuilder.pickStationModal(
    onNavigateUp: () -> Unit,
    state: PurchaseState,
) = composable(
    route = "purchase/ticket/search/pickStation?direction={direction}&reverseHint={reverseHint}",
    arguments = PickStationDestination.arguments,
    enterTransition = {
        slideInVertically(initialOffsetY = { (it * 0.8).toInt() })
    },
    popExitTransition = {
        slideOutVertically(targetOffsetY = { it })
    },
    exitTransition = {
        slideOutVertically(targetOffsetY = { it })
    },
) { backStackEntry ->
    val type = backStackEntry.arguments!!.getString("direction")!!.let(StationType::valueOf)
    // Bundle.getBoolean yields false when reverseHint is absent. The direction read above is
    // parsed with StationType.valueOf, so it must equal a constant name exactly.
    val reverseHint = backStackEntry.arguments!!.getBoolean("reverseHint")
    // The same direction picks which end of the journey the selected station fills, and the picker
    // pops right after storing it.
    PickStationRoute(
        direction = type,
        reverseHint = reverseHint,
        onNavigateUp = onNavigateUp,
        onStationSelected = { result ->
            state.setStation(station = result, direction = type)
            onNavigateUp()
        },
    )
}

/**
 * Typed route: toRoute rebuilds AddPassenger from the entry's arguments. When returning from the
 * travel pass picker, the pop enter slides in from the End side, mirroring the sideways exit.
 */
private fun NavGraphBuilder.addPassengerModal(
    state: PurchaseState,
    onNavigateBack: () -> Unit,
    onPickTravelPass: () -> Unit,
    onConfigError: () -> Unit,
) = composable<AddPassenger>(
    enterTransition = {
        slideInVertically(initialOffsetY = { (it * 0.8).toInt() })
    },
    exitTransition = {
        // Slide sideways when opening the travel pass picker, otherwise slide down.
        if (targetState.destination.route == "passenger/pickTravelPass") {
            // This string must equal the route registered by pickTravelPassModal, or the exit
            // falls back to sliding down.
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        } else {
            slideOutVertically(targetOffsetY = { it })
        }
    },
    popEnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
    },
    popExitTransition = {
        slideOutVertically(targetOffsetY = { it })
    },
) { backStackEntry ->
    val passenger: AddPassenger = backStackEntry.toRoute()
    // viewModel() inside a NavHost destination is scoped to this back stack entry. The factory
    // only runs the first time, so later recompositions keep the first passengerId and
    // passengerNumber.
    AddPassengerRoute(
        viewModel = addPassengerViewModel(state, passenger.passengerId, passenger.passengerNumber),
        onNavigateBack = onNavigateBack,
        onPickTravelPass = onPickTravelPass,
        onConfigError = onConfigError,
    )
}

/**
 * Has no UI state of its own. It borrows the view model from the entry directly beneath it on the
 * back stack.
 */
private fun NavGraphBuilder.pickTravelPassModal(
    navController: NavController,
    onNavigateBack: () -> Unit,
) = composable(
    route = "passenger/pickTravelPass",
    enterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    },
    exitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
    },
    popExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
    },
) { backStackEntry ->
    // The view model is shared with the add passenger screen below this one.
    val parentEntry = remember(backStackEntry) { navController.previousBackStackEntry }

    // The previous entry is remembered per backStackEntry so recomposition does not look it up
    // again. Asking for the view model with that entry as owner returns the instance already
    // stored there, not a new one.
    val viewModel = if (parentEntry != null) {
        hiltViewModel<AddPassengerViewModel>(
            viewModelStoreOwner = parentEntry,
        )
    } else {
        // Without an entry beneath, there is no view model to share.
        val exception =
            NullPointerException(
                "PickTravelPassModal parent backstack entry was null",
            )
        // Debug builds throw here. Other builds go back and leave this frame empty by returning
        // from the composable.
        throwIfDebug(exception)
        onNavigateBack()
        return@composable
    }
    PickTravelPassRoute(
        model = viewModel,
        onNavigateBack = onNavigateBack,
    )
}

/**
 * Builds the add passenger view model from a factory taken from the hosting activity's Hilt entry
 * point. The cast fails with ClassCastException if LocalContext is not an Activity.
 */
@Composable
fun addPassengerViewModel(
    state: PickPassengerState,
    passengerId: String?,
    passengerNumber: Int?,
): AddPassengerViewModel {
    val activity = LocalContext.current as Activity
    val factory = EntryPointAccessors.fromActivity(
        activity,
        PurchaseActivity.ViewModelFactoryProvider::class.java,
    ).addPassengerViewModelFactory()
    // state, passengerId and passengerNumber are passed to the factory only if no view model
    // exists yet in the current owner.
    return viewModel<AddPassengerViewModel>(
        factory = AddPassengerViewModel.provideFactory(factory, state, passengerId, passengerNumber),
    )
}

/**
 * Takes only the PickCorporateAgreementState view of the purchase state. The chosen agreement, or
 * null, is handed to setCompanyAgreement before popping.
 */
private fun NavGraphBuilder.pickCompanyAgreementModal(
    state: PickCorporateAgreementState,
    onNavigateUp: () -> Unit,
    setCompanyAgreement: (CorporateAgreement?) -> Unit,
) = composable(
    route = "search/pickCorporateAgreement",
    enterTransition = {
        slideInVertically(initialOffsetY = { (it * 0.8).toInt() })
    },
    exitTransition = {
        slideOutVertically(targetOffsetY = { it })
    },
    popExitTransition = {
        slideOutVertically(targetOffsetY = { it })
    },
) {
    PickCorporateAgreementRoute(
        state = state,
        onNavigateUp = onNavigateUp,
        onAgreementSelected = { corporateAgreement ->
            setCompanyAgreement(corporateAgreement)
            onNavigateUp()
        },
    )
}

/**
 * Start destination of the graph. state is cast to SearchState when composed, so the PurchaseState
 * passed in must also be a SearchState, or composition throws ClassCastException.
 */
private fun NavGraphBuilder.searchScreen(
    state: PurchaseState,
    travelPassId: String?,
    searchDate: LocalDate,
    preselectedOriginId: String?,
    preselectedDestinationId: String?,
    campaignCode: String?,
    onSearchResult: (ValidateJourneySearchResult) -> Unit,
    onPickStation: (StationType, Boolean) -> Unit,
    onAddPassenger: (passengerId: String?, passengerNumber: Int) -> Unit,
    onPickCompanyAgreement: () -> Unit,
    onNavigateUp: () -> Unit,
    onSearchTravelPass: () -> Unit,
    onEnqueueSearch: () -> Flow<QueueFairResult>,
    onProvisionalBookingReverted: () -> Unit,
) = composable<Search>(
    exitTransition = {
        // The animation to timetable should be slide.
        if (targetState.destination.route ==
            "search/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&search_id={search_id}"
        ) {
            // The slide is chosen only when the target route string matches the timetable pattern
            // character for character. Any other target, including a changed timetable route,
            // fades.
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        } else {
            fadeOutScreen()
        }
    },
    popEnterTransition = {
        // The animation from timetable should be slide.
        if (initialState.destination.route ==
            "search/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&search_id={search_id}"
        ) {
            // Mirrors the exit: coming back from the timetable slides in from the End side, and
            // every other return fades in.
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
        } else {
            fadeInScreen()
        }
    },
) { _ ->
    SearchJourneyRoute(
        state = state as SearchState,
        travelPassId = travelPassId,
        searchDate = searchDate,
        preselectedOriginId = preselectedOriginId,
        preselectedDestinationId = preselectedDestinationId,
        campaignCode = campaignCode,
        onSearchResult = onSearchResult,
        onPickStation = onPickStation,
        onAddPassenger = onAddPassenger,
        onPickCompanyAgreement = onPickCompanyAgreement,
        onNavigateUp = onNavigateUp,
        onSearchTravelPass = onSearchTravelPass,
        onEnqueueSearch = onEnqueueSearch,
        onProvisionalBookingReverted = onProvisionalBookingReverted,
    )
}
