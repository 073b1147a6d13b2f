/*
 * Enter transition that slides content up into place. It starts 80 percent of its height below its
 * final position, an offset set by SlideInOffsetScale.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object CompanyAgreementEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(modalScreen: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInVertically(initialOffsetY = SlideInOffsetScale)
}
