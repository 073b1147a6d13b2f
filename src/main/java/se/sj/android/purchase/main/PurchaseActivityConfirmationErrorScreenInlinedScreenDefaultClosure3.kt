package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Pop enter transition of the confirmation error screen, the default of screen(): slides toward the end edge.
 */
object PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure3 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): EnterTransition = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Companion.End)
}
