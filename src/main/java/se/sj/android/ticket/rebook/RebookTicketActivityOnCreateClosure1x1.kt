/*
 * Builds the Compose content for the rebook flow. It styles the system bars, wraps everything in
 * the AEM resource and analytics providers, and registers the rebook screens in one NavHost that
 * starts at the configure route. Each screen gets callbacks that push a RebookTicketDestination on
 * the shared navController, pop back, or hand control to callback objects built from the activity
 * or navController. Checkout results come back through the checkoutGraph callbacks, which write
 * into activity.state before moving on to a confirmation or error screen. The booking reference
 * parameter seeds the configure screen and the rebook limits passed to the timetable.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import se.sj.android.aem.ui.ProvideAemResources
import se.sj.android.checkout.CheckoutGraph
import se.sj.android.checkout.checkoutGraph
import se.sj.android.departure.NightTrainComfortDetailsDestination
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.purchase.departure_details.PurchaseDepartureDetails
import se.sj.android.ticket.rebook.timetable.RebookViaStationFilterDestination
import se.sj.android.ticket.shared.navigation.AboutTravelAssistanceDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Composable function object that holds the activity, its nav controller and the booking reference
 * parameter; invoke re-runs whenever it recomposes, so the bar colours below are applied again
 * each time.
 */
internal class RebookTicketActivityOnCreateClosure1x1(
  val activity: RebookTicketActivity,
  val navController: NavHostController,
  val parameter: RebookTicketActivity.BookingReferenceParameter,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    val systemUiController = rememberSystemUiController()
    // Icons are dark only in light theme so they stay readable behind the transparent bar; in dark
    // theme darkIcons is false.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isSystemInDarkTheme())
    systemUiController.setNavigationBarColor(MaterialTheme.colorScheme.surface)

    // The providers wrap the NavHost, so every screen registered below is composed inside both.
    ProvideAemResources(activity.aemResources) {
      AnalyticsProvider(activity.analytics) {
        // The start destination is a route pattern with placeholder arguments, and the same string
        // is passed as popUpToRoute after payment, so both must change together.
        NavHost(
          navController = navController,
          startDestination = "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}",
          builder = {
            with(activity) {
            // with(activity) makes the activity the receiver for this block. The timetable opens
            // on the old journey's departure date, highlights its departure, reuses the search id,
            // and takes the valid rebook window and flexibility flag from the parameter.
            configure(
              bookingReferenceParameter = parameter,
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x1(activity),
              navigateToHomeScreen = RebookTicketActivityOnCreateClosure1x1x2x1x1x2(activity),
              navigateToTimetable = { rebookableTicket, searchResult ->
                RebookTicketDestination.Timetable.navigate(
                  navController = navController,
                  highlightedDepartureId = rebookableTicket.departureId,
                  direction = rebookableTicket.direction,
                  initialSearchId = searchResult.searchId,
                  date = rebookableTicket.journeyTicket.journey.departureDateTime.toLocalDate(),
                  validRebookFrom = parameter.validDisruptionRebookFrom,
                  validRebookTo = parameter.validDisruptionRebookTo,
                  hasRebookableFlexibility = parameter.hasRebookableFlexibility,
                )
              },
              navigateToTravelAssistance = { AboutTravelAssistanceDestination.navigate(activity) },
            )

            // A chosen departure opens its details by id; the via-station filter is a separate
            // destination on the same controller.
            timetable(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x5(navController),
              navigateToDepartureDetails = { departureDetailsId ->
                RebookTicketDestination.DepartureDetails.navigate(
                  navController = navController,
                  departureId = departureDetailsId,
                )
              },
              navigateToViaStationFilter = { RebookViaStationFilterDestination.navigate(navController) },
            )

            // The selected station is written to "viaStation" in the previous entry's
            // savedStateHandle before popping, so the screen underneath can read it; popping first
            // would make previousBackStackEntry point elsewhere. With no previous entry the value
            // is dropped but the pop still runs.
            pickTimetableViaStationFilterModal(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x8(navController),
              onStationSelected = { station ->
                navController.previousBackStackEntry?.savedStateHandle?.set("viaStation", station)
                navController.popBackStack()
              },
            )

            // Adding a departure moves on to the overview; night-train compartments open
            // NightTrainComfortDetailsDestination with the compartment identifier.
            departureDetails(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x10(navController),
              navigateToHomeScreen = RebookTicketActivityOnCreateClosure1x1x2x1x1x11(activity),
              onDepartureAdded = {
                RebookTicketDestination.Overview.navigate(navController)
              },
              navigateToNightTrainOffer = { compartmentResourceIdentifier ->
                navController.navigate(NightTrainComfortDetailsDestination(compartmentResourceIdentifier))
              },
            )

            // The overview branches to the checkout graph, food, seat or the updated-price modal,
            // while abortRebookFlow is handled by the activity.
            overview(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x14(navController),
              navigateToHomeScreen = RebookTicketActivityOnCreateClosure1x1x2x1x1x15(activity),
              abortRebookFlow = RebookTicketActivityOnCreateClosure1x1x2x1x1x16(activity),
              navigateToNextScreen = { navController.navigate(CheckoutGraph) },
              navigateToPickFood = { RebookTicketDestination.PickFood.navigate(navController) },
              navigateToPickSeat = { RebookTicketDestination.PickSeat.navigate(navController) },
              navigateToTermsAndConditions = {
                RebookTicketDestination.OverviewUpdatedInfoPrice.navigate(navController)
              },
            )

            updatedPriceInfoModal(
              onNavigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x21(navController),
            )

            // Food and seat pickers return with navigateUp instead of navigating forward, so the
            // overview below them is revisited rather than stacked again.
            pickFood(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x22(navController),
              navigateToHomeScreen = RebookTicketActivityOnCreateClosure1x1x2x1x1x23(activity),
              onFoodPicked = { navController.navigateUp() },
            )

            pickSeat(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x25(navController),
              navigateToHomeScreen = RebookTicketActivityOnCreateClosure1x1x2x1x1x26(activity),
              navigateToNextScreen = { navController.navigateUp() },
            )

            // state is read once here for checkoutGraph, whereas the payment callbacks read
            // activity.state when they fire.
            val state = activity.state

            // On success the booking is stored in state and logged before navigating, so the
            // confirmation screen sees it; the configure route is passed as popUpToRoute. On error
            // the result is stored first, then the error screen opens with the booking number.
            checkoutGraph(
              onNavigateToHome = RebookTicketActivityOnCreateClosure1x1x2x1x1x28(activity),
              onMultiOperatorPaymentSuccessButBookingFailed = { failure ->
                RebookTicketDestination.PurchaseRefundInfo.navigate(navController, failure)
              },
              onPaymentComplete = { booking ->
                activity.state.booking = booking

                activity.analytics.logPurchase(booking = booking)

                RebookTicketDestination.Confirmation.navigate(
                  navController = navController,
                  bookingId = booking.bookingId,
                  popUpToRoute = "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}",
                )
              },
              onPaymentCompleteWithError = { checkoutErrorResult ->
                activity.state.setCheckoutErrorResult(checkoutErrorResult)

                RebookTicketDestination.ConfirmationError.navigate(
                  navController = navController,
                  bookingNumber = checkoutErrorResult.bookingNumber,
                )
              },
              exitTransition = { scope, destination ->
                val slideDirection =
                  if (destination.hasRoute<PurchaseDepartureDetails>()) {
                    // Leaving checkout for PurchaseDepartureDetails slides out toward End.
                    AnimatedContentTransitionScope.SlideDirection.End
                  } else {
                    // Any other destination slides out toward Start.
                    AnimatedContentTransitionScope.SlideDirection.Start
                  }
                scope.slideOutOfContainer(slideDirection)
              },
              navController = navController,
              activity = activity,
              state = state,
              checkoutRoute = RebookTicketActivityOnCreateClosure1x1x2x1x1x33(activity),
              priceDetailsRoute = RebookTicketActivityOnCreateClosure1x1x2x1x1x34(activity, navController),
              handleSavedPaymentCardsRoute = RebookTicketActivityOnCreateClosure1x1x2x1x1x35(activity),
            )

            // The refund info modal closes through the activity callback rather than the nav
            // controller.
            purchaseRefundInfoModal(
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x36(activity),
            )

            // Cancelled price details only pop back through the nav controller.
            cancelledPriceDetails(
              navigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x37(navController),
            )

            // Both final screens finish through activity callbacks instead of navigating within
            // the graph.
            confirmation(
              onFinish = RebookTicketActivityOnCreateClosure1x1x2x1x1x38(activity),
            )

            confirmationError(
              onFinish = RebookTicketActivityOnCreateClosure1x1x2x1x1x39(activity),
            )
            }
          },
        )
      }
    }
  }
}
