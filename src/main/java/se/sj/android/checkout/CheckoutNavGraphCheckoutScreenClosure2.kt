/*
 * Picks the exit transition from the destination being navigated to. Going to the timetable
 * departure route slides the content out toward the end edge, and every other target slides it out
 * toward the start.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphCheckoutScreenClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        when (scope.targetState.destination.route) {
            "search/timetable/departure?departureId={departureId}" -> {
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                )
            }
            else -> {
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                )
            }
        }
}
