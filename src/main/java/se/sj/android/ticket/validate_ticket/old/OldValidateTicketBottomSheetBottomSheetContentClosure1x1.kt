/*
 * Semantics block that marks its node as an accessibility heading for screen readers.
 */
package se.sj.android.ticket.validate_ticket.old

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object OldValidateTicketBottomSheetBottomSheetContentClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.heading()
  }
}
