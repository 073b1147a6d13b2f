/*
 * Enter transition that slides the incoming destination toward the start edge, so in a
 * left-to-right layout it comes in from the right.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object YearCardActivityYearCardNavigationClosure1x2x1x2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return with(scope) { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) }
    }
}
