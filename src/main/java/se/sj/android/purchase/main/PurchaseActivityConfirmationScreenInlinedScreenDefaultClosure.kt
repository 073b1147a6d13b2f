package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition of the confirmation screen, the default of screen(): slides toward the start edge.
 */
object PurchaseActivityConfirmationScreenInlinedScreenDefaultClosure :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): EnterTransition = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Start)
}
