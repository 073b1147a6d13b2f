/*
 * Adapts the updated price info screen into a composable function object taking an
 * AnimatedVisibilityScope and a NavBackStackEntry, passing along only the navigate-up callback.
 */
package se.sj.android.purchase.main

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.purchase.confirmation.UpdatedPriceInfoRoute

internal class PurchaseActivityUpdatedPriceInfoModalClosure(
  private val onNavigateUp: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

  /**
   * The lowercase operator name invoke would otherwise trip the naming lint rule for
   * Unit-returning composables.
   */
  @SuppressLint("ComposableNaming")
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Neither the animation scope nor the back stack entry is used; the route receives only the
    // callback.
    UpdatedPriceInfoRoute(onNavigateUp)
  }
}
