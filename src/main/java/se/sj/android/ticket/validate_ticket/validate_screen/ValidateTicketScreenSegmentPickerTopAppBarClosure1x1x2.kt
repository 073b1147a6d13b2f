/*
 * Wraps a close navigation action in a composable callable object that forwards its click to the
 * callback given at construction.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class ValidateTicketScreenSegmentPickerTopAppBarClosure1x1x2(
  private val onCloseClick: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    CloseNavigationAction(
      onClick = onCloseClick,
    )
  }
}
