package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Pop exit transition of the confirmation error screen, the default of screen(): slides toward the end edge.
 */
object PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure4 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): ExitTransition = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Companion.End)
}
