/*
 * Chooses the search screen's enter animation from the route it comes back from, mirroring the
 * exit choice.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

import se.sj.android.fagus.common.navigation.fadeInScreen

// Fades in when returning from one of the search pickers, slides in otherwise.
internal object PurchaseTravelPassActivitySearchScreenClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
	override fun invoke(screen: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
		// initialState is the entry being left, so this matches when a picker is popped back to
		// the search screen.
		return when (screen.initialState.destination.route) {
			"purchase/travelpass/search/pickStation?direction={direction}", "purchase/travelpass/search/pickCorporateAgreement" -> {
				fadeInScreen()
			}

			else -> {
				// End reverses the Start slide used on exit.
				screen.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
			}
		}
	}
}
