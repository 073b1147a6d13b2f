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
import se.sj.android.ui.compose.components.system.rememberSystemUiController

/**
 * Root composable content for the rebook flow. It holds the activity, its nav controller and the
 * booking reference parameter, so that every destination registered in the NavHost below can reach
 * shared activity state and close or navigate the flow.
 */
internal class RebookTicketActivityOnCreateClosure1x1(
  val activity: RebookTicketActivity,
  val navController: NavHostController,
  val parameter: RebookTicketActivity.BookingReferenceParameter,
) : @Composable () -> Unit {

  /**
   * Builds the whole rebook navigation graph. The order is configure, then timetable, then
   * departure details, then overview, then checkout, then confirmation. Purchase results are
   * stored on activity.state before navigating, so the confirmation screens can read booking or
   * checkoutErrorResult from it.
   */
  @Composable
  override fun invoke() {
    // Runs on every recomposition. The status bar stays transparent, with dark icons only in light
    // theme so they stay readable. The navigation bar follows the theme's surface color.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isSystemInDarkTheme())
    systemUiController.setNavigationBarColor(MaterialTheme.colorScheme.surface)

    // Resources and analytics are provided around the whole NavHost, so every destination in the
    // flow can read both.
    ProvideAemResources(activity.aemResources) {
      AnalyticsProvider(activity.analytics) {
        // The start route keeps its bookingToken and journeyId placeholders unfilled. Every
        // destination added in the builder becomes part of this graph, so a route that is not
        // registered here cannot be navigated to from the callbacks.
        NavHost(
          navController = navController,
          startDestination = "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}",
          builder = {
            activity.configure(
              navController = this,
              parameter = parameter,
              onBack = RebookTicketActivityOnCreateClosure1x1x2x1x1x1(activity),
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x2(activity),
              onConfigured = { rebookableTicket, searchResult ->
                RebookTicketDestination.Timetable.navigate(
                  navController = navController,
                  departureId = rebookableTicket.departureId,
                  direction = rebookableTicket.direction,
                  searchId = searchResult.searchId,
                  date = rebookableTicket.journeyTicket.journey.departureDateTime.toLocalDate(),
                  validDisruptionRebookFrom = parameter.validDisruptionRebookFrom,
                  validDisruptionRebookTo = parameter.validDisruptionRebookTo,
                  hasRebookableFlexibility = parameter.hasRebookableFlexibility,
                )
              },
              onAboutDisruptionClick = { AboutTravelAssistanceDestination.navigate(activity) },
            )

            activity.timetable(
              navGraph = this,
              onBack = RebookTicketActivityOnCreateClosure1x1x2x1x1x5(navController),
              onTrainDetailsClick = { departureDetailsId ->
                RebookTicketDestination.DepartureDetails.navigate(
                  navController = navController,
                  departureDetailsId = departureDetailsId,
                )
              },
              onViaStationSearchClick = { RebookViaStationFilterDestination.navigate(navController) },
            )

            activity.pickTimetableViaStationFilterModal(
              navGraph = this,
              onDismiss = RebookTicketActivityOnCreateClosure1x1x2x1x1x8(navController),
              onClickViaStationOption = { station ->
                navController.previousBackStackEntry?.savedStateHandle?.set("viaStation", station)
                navController.popBackStack()
              },
            )

            activity.departureDetails(
              navGraph = this,
              onBack = RebookTicketActivityOnCreateClosure1x1x2x1x1x10(navController),
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x11(activity),
              onNavigateToPickSeat = {
                RebookTicketDestination.Overview.navigate(navController)
              },
              onOpenComfortInformation = { compartmentResourceIdentifier ->
                navController.navigate(NightTrainComfortDetailsDestination(compartmentResourceIdentifier))
              },
            )

            activity.overview(
              navGraph = this,
              onNavigateUp = RebookTicketActivityOnCreateClosure1x1x2x1x1x14(navController),
              onNavigateToHome = RebookTicketActivityOnCreateClosure1x1x2x1x1x15(activity),
              onAbortRebookFlow = RebookTicketActivityOnCreateClosure1x1x2x1x1x16(activity),
              onCheckout = { navController.navigate(CheckoutGraph) },
              onFoodPicked = { RebookTicketDestination.PickFood.navigate(navController) },
              onSeatPicked = { RebookTicketDestination.PickSeat.navigate(navController) },
              onUpdatedPriceReadMore = {
                RebookTicketDestination.OverviewUpdatedInfoPrice.navigate(navController)
              },
            )

            activity.updatedPriceInfoModal(
              navGraph = this,
              onDismiss = RebookTicketActivityOnCreateClosure1x1x2x1x1x21(navController),
            )

            activity.pickFood(
              navGraph = this,
              onDismiss = RebookTicketActivityOnCreateClosure1x1x2x1x1x22(navController),
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x23(activity),
              onFoodUpdated = { navController.navigateUp() },
            )

            activity.pickSeat(
              navGraph = this,
              onDismiss = RebookTicketActivityOnCreateClosure1x1x2x1x1x25(navController),
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x26(activity),
              onSeatUpdated = { navController.navigateUp() },
            )

            val state = activity.state

            checkoutGraph(
              navGraph = this,
              onAbort = RebookTicketActivityOnCreateClosure1x1x2x1x1x28(activity),
              onNavigateToPurchaseRefundInfo = { ticketToken ->
                RebookTicketDestination.PurchaseRefundInfo.navigate(navController, ticketToken)
              },
              onPurchaseCompleted = { booking ->
                activity.state.booking = booking

                activity.analytics.logPurchase(booking = booking)

                RebookTicketDestination.Confirmation.navigate(
                  navController = navController,
                  bookingNumber = booking.bookingId,
                  route = "ticket/rebook/configure?bookingToken={bookingToken}&journeyId={journeyId}",
                )
              },
              onPurchaseError = { checkoutErrorResult ->
                activity.state.checkoutErrorResult = checkoutErrorResult

                RebookTicketDestination.ConfirmationError.navigate(
                  navController = navController,
                  bookingNumber = checkoutErrorResult.bookingNumber,
                )
              },
              animateExit = { destination ->
                val slideDirection =
                  if (destination.hasRoute<PurchaseDepartureDetails>()) {
                    // Leaving checkout toward PurchaseDepartureDetails slides toward the end edge,
                    // like a back step. Any other destination slides toward the start edge, like a
                    // forward step.
                    AnimatedContentTransitionScope.SlideDirection.End
                  } else {
                    // Forward navigation out of checkout, for example to confirmation, uses this
                    // default Start direction.
                    AnimatedContentTransitionScope.SlideDirection.Start
                  }
                slideOutOfContainer(slideDirection)
              },
              navController = navController,
              activity = activity,
              state = state,
              onPayment = RebookTicketActivityOnCreateClosure1x1x2x1x1x33(activity),
              onConfirm = RebookTicketActivityOnCreateClosure1x1x2x1x1x34(activity, navController),
              onCheckoutError = RebookTicketActivityOnCreateClosure1x1x2x1x1x35(activity),
            )

            activity.purchaseRefundInfoModal(
              navGraph = this,
              onDismiss = RebookTicketActivityOnCreateClosure1x1x2x1x1x36(activity),
            )

            activity.cancelledPriceDetails(
              navGraph = this,
              onBack = RebookTicketActivityOnCreateClosure1x1x2x1x1x37(navController),
            )

            activity.confirmation(
              navGraph = this,
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x38(activity),
            )

            activity.confirmationError(
              navGraph = this,
              onClose = RebookTicketActivityOnCreateClosure1x1x2x1x1x39(activity),
            )
          },
        )
      }
    }
  }
}
