/*
 * Supplies a navigation enter transition as a singleton function object that slides the entering
 * content in vertically, starting from the offset CheckoutNavGraphPriceDetailsClosure1x1 gives.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphPriceDetailsClosure : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
	/**
	 * The transition scope is never read, so every entry gets the same slide.
	 */
	override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
		slideInVertically(initialOffsetY = CheckoutNavGraphPriceDetailsClosure1x1)
}
