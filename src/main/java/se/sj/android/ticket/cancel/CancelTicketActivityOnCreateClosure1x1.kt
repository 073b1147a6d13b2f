/*
 * Builds the cancel-ticket flow's Compose content. It first applies edge-to-edge system bar
 * styling that follows the system dark theme. It then gives the activity's analytics to a NavHost
 * that registers the configure, confirm, result, error and price-details screens. The NavHost
 * starts at the Configure route. Screen callbacks move between steps through `navController`, or
 * open outside destinations through `activity`. The confirm screen's checkout result is written
 * into `activity.state` before navigating to the result or error screen.
 */
package se.sj.android.ticket.cancel

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.cancel.confirmation.CancelTicketConfirmationErrorDestination
import se.sj.android.ticket.shared.navigation.AboutTravelAssistanceDestination
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Holds the activity, its nav controller and the launch parameter. It is invoked as a composable
 * with no arguments, and only `configureScreen` receives the parameter.
 */
internal class CancelTicketActivityOnCreateClosure1x1(
    private val activity: CancelTicketActivity,
    private val navController: NavHostController,
    private val parameter: CancelTicketActivity.Parameter,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This value keys the effect below, so a theme change disposes the effect and runs it
        // again with the new flag.
        val systemIsInDarkTheme = isSystemInDarkTheme()
        // Re-apply the system bar styles whenever the dark theme setting changes
        DisposableEffect(systemIsInDarkTheme) {
            // The status bar is transparent in both modes, and the navigation bar takes the
            // palette's light or dark colour. Each style's lambda returns the captured flag, so
            // dark-mode detection follows this composition's theme value.
            activity.enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { systemIsInDarkTheme },
                navigationBarStyle = SystemBarStyle.auto(
                    SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                    SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                ) { systemIsInDarkTheme },
            )
            // Nothing is undone on dispose; the last applied styles stay until the effect runs
            // again.
            onDispose {}
        }

        AnalyticsProvider(
            analytics = activity.analytics,
        ) {
            // Forward navigation slides the old screen out toward the start edge. Popping back
            // slides the revealed screen in from the end edge.
            NavHost(
                navController = navController,
                startDestination = CancelTicketDestination.Configure.route,
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
                popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) }
            ) {
                // The screens are member extensions of the activity on NavGraphBuilder.
                with(activity) {
                    // The fourth callback moves to the confirm step inside the NavHost. The fifth
                    // hands `activity` to the travel assistance destination.
                    configureScreen(
                        parameter,
                        CancelTicketActivityOnCreateClosure1x1x2x3x1(activity),
                        CancelTicketActivityOnCreateClosure1x1x2x3x2(activity),
                        { CancelTicketDestination.ConfirmCancelTicket.navigate(navController) },
                        { AboutTravelAssistanceDestination.navigate(activity) },
                    )

                    // The terms and data-protection callbacks go through `activity`, while price
                    // details go through `navController`. In the last callback, any checkout
                    // result other than the three handled types throws `IllegalStateException`.
                    confirmCancelScreen(
                        CancelTicketActivityOnCreateClosure1x1x2x3x5(navController),
                        CancelTicketActivityOnCreateClosure1x1x2x3x6(activity),
                        { CancelTicketDestination.ShowPurchaseTermsAndConditions.navigate(activity) },
                        { CancelTicketDestination.ShowHandlingOfDataProtection.navigate(activity) },
                        { CancelTicketDestination.PriceDetails.navigate(navController) },
                        { result ->
                            when (result) {
                                is BaseCheckoutViewModel.CheckoutResult.SuccessWithPayload<*> -> {
                                    // The unchecked cast throws `ClassCastException` if the
                                    // payload is not a `CancelledTicket`.
                                    activity.state.setCancelledTicket(result.payload as CancelledTicket)
                                    // Everything up to and including Configure is popped. For
                                    // example, a stack of Configure then ConfirmCancelTicket
                                    // becomes just Result, so going back does not return to the
                                    // earlier cancel steps.
                                    CancelTicketDestination.Result.navigate(navController, CancelTicketDestination.Configure.route)
                                }
                                is BaseCheckoutViewModel.CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed -> {
                                    // Cancellation went through, but refreshing the booking
                                    // failed; the booking number is kept in state with the error.
                                    activity.state.setCancelTicketErrorResult(CancelTicketErrorResult.CancelTicketSucceededButFetchBookingFailed(result.bookingNumber))
                                    CancelTicketConfirmationErrorDestination.navigate(navController)
                                }
                                is BaseCheckoutViewModel.CheckoutResult.Error.PaymentMayHaveSucceeded -> {
                                    // The outcome is unknown here, so the error records that it
                                    // may have succeeded, along with the booking number.
                                    activity.state.setCancelTicketErrorResult(CancelTicketErrorResult.CancelTicketMayHaveSucceeded(result.bookingNumber))
                                    CancelTicketConfirmationErrorDestination.navigate(navController)
                                }
                                else -> error("Result not supported")
                            }
                        },
                    )

                    resultScreen(
                        CancelTicketActivityOnCreateClosure1x1x2x3x11(activity),
                    )

                    resultErrorScreen(
                        CancelTicketActivityOnCreateClosure1x1x2x3x12(activity),
                    )

                    // Shares the same `activity.state` that the confirm callback writes to.
                    priceDetailsScreen(
                        activity.state,
                        CancelTicketActivityOnCreateClosure1x1x2x3x13(navController),
                    )
                }
            }
        }
    }
}
