/*
 * Supplies the activity's Compose content: it styles the system bars, exposes the activity's
 * analytics to all screens below it, and builds a NavHost that starts on the configure screen.
 * Callbacks then drive the flow. A fetched booking leads either to segment picking or straight to
 * seat picking, a chosen segment leads to seat picking, and a changed seat leads to confirmation,
 * while the finish callbacks close the activity.
 */
package se.sj.android.ticket.change_seats

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.ticket.change_seats.confirmation.ConfirmationDestination
import se.sj.android.ticket.change_seats.pick_seat.PickSeatsDestination
import se.sj.android.ticket.change_seats.pick_segment.PickSegmentDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal class ChangeSeatsActivityOnCreateClosure1x1(
    private val activity: ChangeSeatsActivity,
    private val navController: NavHostController,
    private val parameter: ChangeSeatsActivity.BookingReferenceParameter,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val systemUiController = rememberSystemUiController()
        val lightStatusBar = !isSystemInDarkTheme()
        // The status bar is transparent, and the second argument asks for dark icons only when the
        // system is not in dark theme.
        systemUiController.setStatusBarColor(Color.Transparent, lightStatusBar)
        // Read during composition, so the navigation bar follows the current theme's surface
        // colour.
        val color = MaterialTheme.colorScheme.surface
        systemUiController.setNavigationBarColor(color)
        AnalyticsProvider(activity.analytics) {
            // The start destination is the literal route pattern, so the configure screen takes
            // its values from parameter rather than from navigation arguments.
            NavHost(
                navController = navController,
                startDestination = "change-seats/configure?bookingToken={bookingToken}&journeyId={journeyId}",
            ) {
                // The screens are member extensions of the activity on NavGraphBuilder.
                with(activity) {
                    // The booking goes into shared state before navigating, and a journey with the
                    // launch journeyId must exist or the !! throws. For example, 2 segments open
                    // segment picking, 1 segment goes straight to seat picking for that segment,
                    // and an empty segment list throws in first().
                    configureScreen(
                        parameter = parameter,
                        onTicketFetched = { booking ->
                            activity.state.booking = booking
                            val journey = booking.journeys.firstOrNull { it.journeyId == parameter.journeyId }!!
                            if (journey.segments.size > 1) {
                                PickSegmentDestination.navigate(navController, parameter.journeyId) {
                                    // Popping the configure route inclusively removes it from the
                                    // back stack, so back from the next screen does not return to
                                    // configure.
                                    popUpTo("change-seats/configure?bookingToken={bookingToken}&journeyId={journeyId}") {
                                        inclusive = true
                                    }
                                }
                            } else {
                                PickSeatsDestination.navigate(
                                    navController,
                                    journey.seatTokenId,
                                    journey.segments.first().serviceIdentifier,
                                ) {
                                    popUpTo("change-seats/configure?bookingToken={bookingToken}&journeyId={journeyId}") {
                                        inclusive = true
                                    }
                                }
                            }
                        },
                        onFinish = ChangeSeatsActivityOnCreateClosure1x1x2x1x2(activity),
                    )

                    // Choosing a segment pushes seat picking on top of the segment list without
                    // popping, so back returns to the list.
                    pickSegmentScreen(
                        onFinish = ChangeSeatsActivityOnCreateClosure1x1x2x1x3(activity),
                        onChooseSegment = { seatTokenId, serviceIdentifier ->
                            PickSeatsDestination.navigate(navController, seatTokenId, serviceIdentifier)
                        },
                    )
                    pickSeatsScreen(
                        onNavigateUp = { navController.navigateUp() },
                        navigationAction = ChangeSeatsActivityOnCreateClosure1x1x2x1x6(navController, activity),
                        onUpdatedSeatOption = { pickSeatMethod, type, serviceIdentifier ->
                            if (type == PickSeatOptionsType.CURRENT) {
                                // Keeping the CURRENT option ends the flow with no success log and
                                // no confirmation screen.
                                activity.finish()
                            } else {
                                // Any other option, including null, is logged as a success with
                                // its pick method before confirmation opens.
                                activity.analytics.logChangeSeatSuccess(pickSeatMethod)
                                ConfirmationDestination.navigate(navController, serviceIdentifier)
                            }
                        },
                    )
                    confirmationScreen(
                        onFinish = { activity.finish() },
                    )
                }
            }
        }
    }
}
