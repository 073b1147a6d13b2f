/*
 * Exit transition that always slides the content out toward the end edge, whatever the initial or
 * target destination.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphCheckoutScreenClosure3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
        )
}
