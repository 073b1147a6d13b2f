/*
 * Picks the checkout screen's enter transition from the destination it is entered from. Arriving
 * from price details fades in, and anything else slides in toward the start edge.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

import se.sj.android.fagus.common.navigation.fadeInScreen

internal object CheckoutNavGraphCheckoutScreenClosure : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * A destination with a null route does not match the string case, so it also takes the slide
     * branch.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        when (scope.initialState.destination.route) {
            "checkout/priceDetails" -> fadeInScreen()
            else -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        }
}
