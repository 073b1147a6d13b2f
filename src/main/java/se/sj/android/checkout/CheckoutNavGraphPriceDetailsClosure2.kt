/*
 * Supplies a navigation exit transition that slides content down by its own full height, so it
 * leaves entirely through the bottom edge.
 */
package se.sj.android.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

internal object CheckoutNavGraphPriceDetailsClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
	override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>) =
		slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
}
