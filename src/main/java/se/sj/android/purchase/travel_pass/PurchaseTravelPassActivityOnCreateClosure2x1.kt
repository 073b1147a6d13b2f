/*
 * Builds the Compose content of the travel pass purchase activity. It themes the system bars,
 * wraps everything in the activity's AEM resources and analytics, and hosts a navigation graph
 * that starts at the search route. Screens hand their results back through callbacks that write
 * into activity.state and then navigate, so later screens read what earlier ones stored. The flow
 * runs from search, through the station and agreement pickers, pass selection, the overview and
 * the checkout graph, to a result or error screen.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import java.time.LocalDate
import se.sj.android.aem.ui.ProvideAemResources
import se.sj.android.checkout.CheckoutGraph
import se.sj.android.checkout.checkoutGraph
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.purchase.travel_pass.overview.TravelPassOverviewDestination
import se.sj.android.purchase.travel_pass.pick_corporate_agreement.PickCorporateAgreementDestination
import se.sj.android.purchase.travel_pass.pick_station.PickStationDestination
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultDestination
import se.sj.android.purchase.travel_pass.result.PurchaseTravelPassResultErrorDestination
import se.sj.android.purchase.travel_pass.search.SearchTravelPassDestination
import se.sj.android.purchase.travel_pass.select.SelectTravelPassDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Takes the activity and the nav controller, so every destination callback can reach the shared
 * state, the purchase navigator and finish().
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val systemUiController = rememberSystemUiController()
        // Dark status-bar icons are requested only when the system is not in dark theme; for
        // example, light mode gives darkIcons = true.
        val statusBarColor = Color.Transparent
        val isLight = !isSystemInDarkTheme()
        val navigationBarColor = MaterialTheme.colorScheme.surface

        // These setters run in the composable body, so they are applied again on every
        // recomposition and follow theme changes.
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = isLight,
        )
        systemUiController.setNavigationBarColor(
            color = navigationBarColor,
        )

        // Every destination in the NavHost is composed inside both providers, so all of them see
        // the activity's AEM resources and analytics.
        ProvideAemResources(activity.aemResources) {
            AnalyticsProvider(activity.analytics) {
                // The start route "search" must match the route that searchScreen registers; the
                // success callback below passes the same string.
                NavHost(
                    navController = navController,
                    startDestination = "search",
                ) {
                    // When the activity has no searchDate, the search screen starts from today's
                    // date. onSearchResult stores the passenger, result and date, and clears any
                    // pass selected earlier, before it opens the select screen. onFinish hands off
                    // to purchaseNavigator first and then finishes this activity.
                    with(activity) { searchScreen(
                        searchDate = activity.searchDate ?: LocalDate.now(),
                        onSearchJourney = PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x1(activity),
                        onFinish = {
                            activity.purchaseNavigator.navigate(activity)
                            activity.finish()
                        },
                        onPickStation = { direction, reverseHint ->
                            PickStationDestination.navigate(navController, direction, reverseHint)
                        },
                        onSearchResult = { result, departureDate, passenger ->
                            val state = activity.state
                            state.setPassenger(passenger)
                            state.setSearchResult(result)
                            state.setSelectedDate(departureDate)
                            state.setSelectedTravelPass(null)

                            SelectTravelPassDestination.navigate(navController)
                        },
                        onPickCompanyAgreement = {
                            PickCorporateAgreementDestination.navigate(navController)
                        },
                        onEnqueueSearch = PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x6(activity),
                        onProvisionalBookingReverted = {
                            activity.state.clearBooking()
                        }
                    ) }

                    with(activity) { pickStationModal(
                        onNavigateUp = PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x8(navController),
                    ) }

                    with(activity) { pickCompanyAgreement(
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x9(navController),
                    ) }

                    with(activity) { selectTravelPassScreen(
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x10(navController),
                        { travelPass ->
                            activity.state.setSelectedTravelPass(travelPass)
                            // The chosen pass is stored in activity.state before navigating,
                            // because the overview route is opened without any argument that
                            // carries it.
                            TravelPassOverviewDestination.navigate(navController)
                        }
                    ) }

                    with(activity) { overviewScreen(
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x13(navController),
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x12(activity),
                        { upcomingBooking ->
                            activity.state.booking = upcomingBooking
                            // The upcoming booking is stored before navigating, so the checkout
                            // graph, which receives the state below, works on that booking.
                            navController.navigate(CheckoutGraph)
                        }
                    ) }

                    // This is read once while the graph is built and passed to checkoutGraph; it
                    // is the same object that the callbacks reach through activity.state.
                    val state = activity.state
                    // The arguments are positional, so their order must match checkoutGraph's
                    // parameters; swapping two lambdas of the same type would still compile.
                    checkoutGraph(
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x15(activity),
                        {
                            SearchTravelPassDestination.navigateAndPopUpInclusive(navController)
                        },
                        {
                            // On success, the booking in state is replaced with the returned one
                            // before analytics logs it and the result screen opens.
                            activity.state.booking = it
                            activity.analytics.logTravelPassPurchase(it)
                            PurchaseTravelPassResultDestination.navigateToPurchaseTravelPassResultScreen(
                                navController,
                                "search",
                            )
                        },
                        { checkoutErrorResult ->
                            activity.state.setCheckoutErrorResult(checkoutErrorResult)
                            // The full error result is kept in state for the error screen; only
                            // the booking number goes into the navigation call.
                            PurchaseTravelPassResultErrorDestination.navigateToPurchaseTravelPassResultErrorScreen(
                                navController,
                                checkoutErrorResult.bookingNumber,
                            )
                        },
                        { scope, _ ->
                            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                        },
                        navController,
                        activity,
                        state,
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x20(activity),
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x21(activity),
                        PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x22(activity),
                    )

                    // The result and error screens are reached only through the navigate calls in
                    // the checkout callbacks above.
                    with(activity) { resultScreen() }

                    with(activity) { resultErrorScreen() }
                }
            }
        }
    }

}
