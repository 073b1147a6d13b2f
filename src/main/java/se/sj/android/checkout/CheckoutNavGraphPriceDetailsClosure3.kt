/*
 * Supplies a navigation exit transition that slides content down by its full height and ignores
 * the transition scope.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphPriceDetailsClosure3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
	override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
		slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
}
