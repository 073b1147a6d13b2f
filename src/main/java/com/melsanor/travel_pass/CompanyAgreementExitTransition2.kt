/*
 * Exit transition with the same effect as CompanyAgreementExitTransition: ExitOffsetIdentity3
 * returns the full height, so content slides down completely out of view.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

internal object CompanyAgreementExitTransition2 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(modalScreen: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutVertically(targetOffsetY = ExitOffsetIdentity3)
}
