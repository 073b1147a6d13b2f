package se.sj.android.purchase.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.purchase.confirmation.ConfirmationViewModel
import se.sj.android.purchase.confirmation.PurchaseConfirmationRoute

/**
 * Content of the confirmation screen. Its view model is scoped to this back stack entry and shows
 * the booking held in the purchase state.
 */
internal class PurchaseActivityConfirmationScreenClosure(
  private val onPurchaseFinished: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(screen: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    PurchaseConfirmationRoute(
      viewModel = hiltViewModel<ConfirmationViewModel>(backStackEntry),
      onPurchaseFinished = onPurchaseFinished,
    )
  }
}
