/*
 * Supplies the enter transition for the pick-food modal: the incoming destination slides up into
 * the navigation container.
 */
package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Pairs with the Down exit in the matching ...Closure2 object, so the modal leaves the way it came
 * in.
 */
object PurchaseActivityPickFoodModalInlinedModalScreenDefaultClosure :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override operator fun invoke(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
  ): EnterTransition = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Up)
}
