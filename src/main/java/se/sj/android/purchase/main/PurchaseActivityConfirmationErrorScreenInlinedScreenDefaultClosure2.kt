package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition of the confirmation error screen, the default of screen(): slides toward the start edge.
 */
object PurchaseActivityConfirmationErrorScreenInlinedScreenDefaultClosure2 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): ExitTransition = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Start)
}
