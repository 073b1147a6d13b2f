/*
 * Supplies the exit transition for the pick-seat modal: the outgoing destination slides down out
 * of the navigation container.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Mirrors the Up enter transition of the matching pick-seat object, so the modal leaves the way it
 * came in.
 */
object PurchaseActivityPickSeatModalInlinedModalScreenDefaultClosure2 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): ExitTransition =
      scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Down)
}
