/*
 * Same start-directed slide as the other enter transition: the incoming destination moves toward
 * the start edge, entering from the right in left-to-right layouts.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object YearCardActivityYearCardNavigationClosure1x2x1x5 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return with(scope) { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) }
    }
}
