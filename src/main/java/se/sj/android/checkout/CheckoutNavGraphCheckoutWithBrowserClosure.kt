/*
 * Enter transition for the browser checkout destination that always slides the content in toward
 * the start edge, whatever the previous destination.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphCheckoutWithBrowserClosure : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = scope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start
    )
}
