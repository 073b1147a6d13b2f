/*
 * Draws the confirm-cancel-ticket action as one lazy-list item. The click callback is stored when
 * the object is built, and the list calls invoke with its item scope.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x8(
  private val onConfirmCancelTicketClicked: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(lazyItemScope: LazyItemScope) {
    // The action gets horizontal activity content padding and SECTION_PADDING above it, which
    // spaces it from the content before it.
    CompleteCancelTicketAction(
      onClick = onConfirmCancelTicketClicked,
      modifier = Modifier
        .padding(horizontal = activityContentPadding)
        .padding(top = SECTION_PADDING),
    )
  }
}
