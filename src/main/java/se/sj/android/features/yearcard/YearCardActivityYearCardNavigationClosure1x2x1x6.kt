/*
 * Same end-directed slide as the other exit transition: the outgoing destination moves toward the
 * end edge, leaving to the right in left-to-right layouts.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object YearCardActivityYearCardNavigationClosure1x2x1x6 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return with(scope) { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
    }
}
