/*
 * Builds the nested navigation graph for the departure details step of a purchase, holding a
 * departure details screen and a night-train comfort details screen. Each screen reads its
 * arguments from the typed route of its back stack entry and passes on callbacks supplied by the
 * caller. The transition lambdas choose a direction by checking which destination is being entered
 * or left. The departure details screen slides sideways toward the timetable or overview, while
 * the comfort screen slides vertically over it.
 */
package se.sj.android.purchase.departure_details

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import se.sj.android.departure.NightTrainComfortDetailsDestination
import se.sj.android.departure.NightTrainComfortDetailsRoute
import se.sj.android.departure.state.DepartureDetailsState
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.purchase.main.PurchaseState
import se.sj.android.purchase.overview.Overview

@Suppress("LongMethod")
fun NavGraphBuilder.purchaseDepartureDetailsGraph(
    purchaseState: PurchaseState,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBookingCreated: (String) -> Unit,
    onShowComfortOfferDetails: (String) -> Unit,
) {
    // The departure details screen is the start destination, so navigating to this graph opens
    // that screen first.
    navigation<PurchaseDepartureDetailsGraph>(
        startDestination = PurchaseDepartureDetails::class
    ) {
        val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
            {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Start,
                )
            }

        val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
            {
                when {
                    // The timetable is matched by its literal route string, not by type. This
                    // string must equal that route exactly, placeholders included, or the branch
                    // never matches and leaving falls through to no animation.
                    targetState.destination.route == "search/timetable?direction={direction}&date={date}&highlighted_departure_id={highlighted_departure_id}&search_id={search_id}" -> {
                        slideOutOfContainer(
                            towards = AnimatedContentTransitionScope.SlideDirection.End,
                        )
                    }
                    // Moving forward to Overview slides this screen out toward Start, the same
                    // direction the enter transition uses.
                    targetState.destination.hasRoute<Overview>() -> {
                        slideOutOfContainer(
                            towards = AnimatedContentTransitionScope.SlideDirection.Start,
                        )
                    }
                    else -> {
                        // Covers any other target, such as the comfort details screen, which
                        // slides up over this screen while it stays still.
                        ExitTransition.None
                    }
                }
            }

        val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
            {
                when {
                    // Coming back from Overview slides this screen in from the End side, mirroring
                    // the forward exit.
                    initialState.destination.hasRoute<Overview>() -> {
                        slideIntoContainer(
                            towards = AnimatedContentTransitionScope.SlideDirection.End,
                        )
                    }

                    // Coming back from the comfort sheet fades this screen in rather than sliding
                    // it.
                    initialState.destination.hasRoute<NightTrainComfortDetailsDestination>() -> {
                        fadeInScreen()
                    }

                    else -> {
                        EnterTransition.None
                    }
                }
            }

        // popExitTransition reuses exitTransition, so popping back to the timetable slides toward
        // End, just as forward navigation to it does.
        composable<PurchaseDepartureDetails>(
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = exitTransition,
        ) { backStackEntry ->
            val args = backStackEntry.toRoute<PurchaseDepartureDetails>()
            // The cast throws ClassCastException when purchaseState does not implement
            // DepartureDetailsState.
            PurchaseDepartureDetailsRoute(
                purchaseState = purchaseState as DepartureDetailsState,
                departureId = args.departureId,
                onNavigateUp = onNavigateUp,
                onNavigateToHome = onNavigateToHome,
                onBookingCreated = onBookingCreated,
                onShowComfortOfferDetails = onShowComfortOfferDetails,
            )
        }

        // Enters from 80% of its own height below, so content 1000 px tall starts at offset 800
        // and slides up to 0.
        val enterDialogTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
            {
                slideInVertically(
                    initialOffsetY = { (it * 0.8).toInt() },
                )
            }

        // Leaves by sliding down by its full height, moving entirely out of view.
        val exitDialogTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
            {
                slideOutVertically(
                    targetOffsetY = { it },
                )
            }
        // The same vertical pair serves both push and pop, so this screen always rises and drops
        // over the details screen.
        composable<NightTrainComfortDetailsDestination>(
            enterTransition = enterDialogTransition,
            exitTransition = exitDialogTransition,
            popEnterTransition = enterDialogTransition,
            popExitTransition = exitDialogTransition,
        ) { backStackEntry ->
            val args = backStackEntry.toRoute<NightTrainComfortDetailsDestination>()
            // This screen uses the same onNavigateUp callback as the departure details screen.
            NightTrainComfortDetailsRoute(
                compartmentResourceIdentifier = args.compartmentResourceIdentifier,
                onNavigateUp = onNavigateUp,
            )
        }
    }
}
