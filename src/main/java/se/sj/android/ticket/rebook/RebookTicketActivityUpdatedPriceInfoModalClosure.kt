/*
 * Supplies the composable content for the updated-price information modal, which only passes the
 * navigate-up callback to UpdatedPriceInfoScreen.
 */
package se.sj.android.ticket.rebook

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.sj.android.purchase.overview.ui.UpdatedPriceInfoScreen

@Suppress("LongParameterList")
internal class RebookTicketActivityUpdatedPriceInfoModalClosure(
  private val onNavigateUp: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    modalScreen: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The back stack entry and scope are not read, so the screen gets no arguments.
    UpdatedPriceInfoScreen(
      onNavigateUp = onNavigateUp,
    )
  }
}
