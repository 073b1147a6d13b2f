/*
 * Chooses the search screen's exit animation from the destination route being opened.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

import se.sj.android.fagus.common.navigation.fadeOutScreen

// Fades out when opening one of the search pickers, slides out otherwise.
internal object PurchaseTravelPassActivitySearchScreenClosure : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
	override fun invoke(screen: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
		// targetState is the entry being navigated to, and routes must equal the registered
		// templates exactly, placeholder text included, or the slide branch is taken.
		return when (screen.targetState.destination.route) {
			"purchase/travelpass/search/pickStation?direction={direction}", "purchase/travelpass/search/pickCorporateAgreement" -> {
				fadeOutScreen()
			}

			else -> {
				// Start moves the search screen out toward the leading edge.
				screen.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
			}
		}
	}
}
