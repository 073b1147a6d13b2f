/*
 * Wraps the supplied close callback in a close navigation action, as a composable lambda object
 * that can fill any slot expecting a no-argument composable.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure1x2(private val onCloseClick: () -> Unit) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    CloseNavigationAction(
      onClick = onCloseClick
    )
  }
}
