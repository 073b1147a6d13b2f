/*
 * Enter transition as a reusable function object: it slides the entering destination up into its
 * container from the bottom edge, for a modal screen.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object CheckoutGraphHandleSavedPaymentCardsInlinedModalScreenDefaultClosure :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
}
