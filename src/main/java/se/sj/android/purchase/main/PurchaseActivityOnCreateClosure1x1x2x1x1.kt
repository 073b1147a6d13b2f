/*
 * Builds the purchase flow's navigation host as a composable function object, wiring the search,
 * timetable, departure details, overview, modal, checkout and confirmation destinations into one
 * NavHost. The screen builders are called in the activity's scope, so they share its state,
 * analytics and navigators. Data moves forward through that shared state: search results, food
 * parameters, bookings and checkout errors are written to it before the matching navigate call,
 * and later screens read them from there. Control runs from search to timetable, departure
 * details, overview and checkout, then ends in confirmation, an error or refund screen, or an exit
 * that leaves the activity.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.savedstate.SavedStateRegistry
import java.time.LocalDate
import se.sj.android.checkout.CheckoutGraph
import se.sj.android.checkout.CheckoutGraphHandleSavedPaymentCardsContract
import se.sj.android.checkout.checkoutGraph
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.departure.NightTrainComfortDetailsDestination
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsRoute
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel
import se.sj.android.purchase.confirmation.ConfirmationErrorDestination
import se.sj.android.purchase.confirmation.PurchaseConfirmation
import se.sj.android.purchase.confirmation.UpdatedPriceInfo
import se.sj.android.purchase.departure_details.PurchaseDepartureDetails
import se.sj.android.purchase.departure_details.purchaseDepartureDetailsGraph
import se.sj.android.purchase.overview.Overview
import se.sj.android.purchase.pick_food.PickFood
import se.sj.android.purchase.pick_seat.PickSeat
import se.sj.android.purchase.purchase_refund_info.PurchaseRefundInfoDestination
import se.sj.android.purchase.search.Search
import se.sj.android.purchase.search.SearchGraph
import se.sj.android.purchase.search.configureSearchGraph
import se.sj.android.purchase.timetable.PickViaStationFilterDestination
import se.sj.android.purchase.timetable.TimetableDestination

internal class PurchaseActivityOnCreateClosure1x1x2x1x1(
    private val navController: NavHostController,
    private val activity: PurchaseActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // SearchGraph is the start destination. This is why popUpTo(SearchGraph) with inclusive,
        // used after payment, clears the whole purchase back stack.
        NavHost(
            navController = navController,
            startDestination = SearchGraph,
        ) {
            // The screen builders are members of the activity, so they are called in its scope
            with(activity) {
                // searchDate falls back to today at each use rather than once, so every callback
                // gets the date current at the time it runs. onSearchResult fills the passenger
                // list id, promo codes and expiry into state before logging and navigating, so the
                // timetable opens with that state set. The analytics call gets the raw searchDate,
                // which may be null, unlike the navigate call.
                configureSearchGraph(
                    navController = navController,
                    state = state,
                    travelPassId = travelPassId,
                    searchDate = searchDate ?: LocalDate.now(),
                    originId = originId,
                    destinationId = destinationId,
                    campaignCode = campaignCode,
                    onSearchResult = { searchResult ->
                        state.setPassengerListId(searchResult.passengerListId)
                        state.promoCodes = searchResult.promoCodes
                        state.setExpirationTime(searchResult.departureSearchExpires)
                        analytics.logSearchJourney(state.analyticsSearchJourneyState(searchDate))
                        TimetableDestination.navigate(
                            navController,
                            searchResult,
                            SearchJourneyDirection.OUTBOUND,
                            searchDate ?: LocalDate.now(),
                        )
                    },
                    onSearchTravelPass = {
                        travelPassNavigator.navigate(activity, searchDate ?: LocalDate.now())
                        finish()
                    },
                    onAddPassengerConfigError = {
                        appNavigator.navigateToHome(activity)
                        finish()
                    },
                    onNavigateUp = { finish() },
                    onEnqueueSearch = PurchaseActivityOnCreateClosure1x1x2x1x1x1x1(activity),
                    onProvisionalBookingReverted = { state.bookingFlow.value = null },
                )

                // Picking a departure opens details for it. The via-station filter is a separate
                // destination that returns its result through saved state rather than through a
                // callback.
                timetableScreen(
                    onNavigateUp = navController::navigateUp,
                    onDepartureSelected = { navController.navigate(PurchaseDepartureDetails(it)) },
                    onPickViaStationFilter = { PickViaStationFilterDestination.navigate(navController) },
                )

                // The station is written under the key "viaStation" on the previous entry's
                // SavedStateHandle before popping, so the screen below can read it once it is
                // shown again. If there is no previous entry, the safe calls skip the write, but
                // the pop still runs.
                pickTimetableViaStationFilterModal(
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x10(navController),
                    onStationSelected = { selectedStation ->
                        // Pass the picked station back to the previous back stack entry
                        navController.previousBackStackEntry?.savedStateHandle?.set("viaStation", selectedStation)
                        navController.popBackStack()
                    },
                )

                // Going home and a created booking both hand their back stack handling to helpers
                // on Search and Overview. Comfort offer details are pushed on top of the current
                // entry.
                purchaseDepartureDetailsGraph(
                    purchaseState = state,
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x12(navController),
                    onNavigateToHome = { Search.navigateAndPopUpInclusive(navController) },
                    onBookingCreated = { Overview.navigatePopUpToOverviewInclusive(navController) },
                    onShowComfortOfferDetails = { navController.navigate(NightTrainComfortDetailsDestination(it)) },
                )

                // Picking a return trip and modifying a departure both reuse TimetableDestination
                // with a null search result. Modify also passes the departure's direction, id and
                // date. toLocalDate drops the time, so a 07:45 departure opens the timetable for
                // that whole day. The food parameters are stored on state before navigating so
                // that PickFood can read them.
                overviewScreen(
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x16(navController),
                    onNavigateToHome = { Search.navigateAndPopUpInclusive(navController) },
                    onCheckout = { navController.navigate(CheckoutGraph) },
                    onPickReturnTrip = { searchDate ->
                        TimetableDestination.navigate(
                            navController,
                            null,
                            SearchJourneyDirection.INBOUND,
                            searchDate,
                        )
                    },
                    onPickFood = {
                        state.pickFoodParameters = it
                        navController.navigate(PickFood)
                    },
                    onPickSeat = { navController.navigate(PickSeat) },
                    onModifyDeparture = {
                        TimetableDestination.navigate(
                            navController,
                            null,
                            it.direction,
                            it.departureDateTime.toLocalDate(),
                            it.departureId,
                        )
                    },
                    onUpdatedPriceReadMore = { navController.navigate(UpdatedPriceInfo) },
                    onProvisionalBookingCancelled = { Search.navigateAndPopUpInclusive(navController) },
                )

                updatedPriceInfoModal(
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x25(navController),
                )

                // Adding an addon closes the modal with navigateUp. This returns to the entry
                // below it, which is the overview when the modal was opened from there.
                pickFoodModal(
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x26(navController),
                    onNavigateToHome = { Search.navigateAndPopUpInclusive(navController) },
                    onAddedAddon = { navController.navigateUp() },
                )

                // Updating a seat option returns the same way as adding an addon does above.
                pickSeatModal(
                    onNavigateUp = PurchaseActivityOnCreateClosure1x1x2x1x1x1x29(navController),
                    onNavigateToHome = { Search.navigateAndPopUpInclusive(navController) },
                    onUpdatedSeatOption = { navController.navigateUp() },
                )

                // The route is built here so its view model receives the SavedStateRegistry
                // supplied by checkoutGraph and the activity's state. This requires state to also
                // implement HandleSavedPaymentCardsState, or the cast throws.
                val handleSavedPaymentCards:
                    @Composable
                    (CheckoutGraphHandleSavedPaymentCardsContract, SavedStateRegistry) -> Unit =
                    { contract, savedStateRegistry ->
                        val handleSavedPaymentCardsViewModel: HandleSavedPaymentCardsViewModel =
                            hiltViewModel { factory: HandleSavedPaymentCardsViewModel.Factory ->
                                // The purchase state also serves as the saved payment cards state
                                factory.create(savedStateRegistry, state as HandleSavedPaymentCardsState)
                            }

                        HandleSavedPaymentCardsRoute(
                            onNavigateUp = contract.onNavigateUp,
                            viewModel = handleSavedPaymentCardsViewModel,
                        )
                    }
                // On success, the booking is stored and logged before navigating. Popping up to
                // SearchGraph inclusive then leaves the confirmation as the only purchase entry,
                // so back cannot reenter checkout. On error, the result is stored on state and the
                // error screen is pushed without popping. The cast requires state to implement
                // CheckoutState.
                checkoutGraph(
                    onNavigateToHome = { Search.navigateAndPopUpInclusive(navController) },
                    onMultiOperatorPaymentSuccessButBookingFailed = { failure -> PurchaseRefundInfoDestination.navigate(navController, failure) },
                    onPaymentComplete = { bookingResult ->
                        state.setBooking(bookingResult)
                        analytics.logPurchase(bookingResult)
                        navController.navigate(PurchaseConfirmation(bookingResult.bookingId)) { popUpTo(SearchGraph) { inclusive = true } }
                    },
                    onPaymentCompleteWithError = { checkoutErrorResult ->
                        state.setCheckoutErrorResult(checkoutErrorResult)
                        navController.navigate(ConfirmationErrorDestination(checkoutErrorResult.bookingNumber))
                    },
                    exitTransition = { scope, destination ->
                        if (destination.hasRoute(PurchaseDepartureDetails::class)) {
                            // Leaving for departure details slides out toward End, the direction
                            // of a backward move. Any other destination takes the Start slide
                            // below.
                            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                        } else {
                            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                        }
                    },
                    navController = navController,
                    activity = activity,
                    state = state as CheckoutState,
                    checkoutRoute = PurchaseActivityOnCreateClosure1x1x2x1x1x1x37(activity),
                    priceDetailsRoute = PurchaseActivityOnCreateClosure1x1x2x1x1x1x38(activity),
                    handleSavedPaymentCardsRoute = handleSavedPaymentCards,
                )

                // Closing the refund info navigates to SearchGraph rather than finishing the
                // activity.
                purchaseRefundInfoModal(
                    onClose = { navController.navigate(SearchGraph) },
                )

                // Like the other exits from the flow, this opens home through the app navigator
                // before finishing, so the activity is not left on the back stack.
                confirmationScreen(
                    onPurchaseFinished = {
                        appNavigator.navigateToHome(activity)
                        finish()
                    },
                )

                // The error screen only finishes the activity, with no navigation home first.
                confirmationErrorScreen(
                    onFinish = { finish() },
                )
            }
        }
    }

}
