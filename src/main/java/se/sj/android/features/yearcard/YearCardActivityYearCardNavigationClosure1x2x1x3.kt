/*
 * Exit transition that slides the outgoing destination toward the end edge, so in a left-to-right
 * layout it leaves to the right.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object YearCardActivityYearCardNavigationClosure1x2x1x3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return with(scope) { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
    }
}
