package se.sj.android.ticket.cancel

import androidx.navigation.NavHostController
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapts navigateUp(), which returns Boolean, to a Unit callback, and the result is discarded.
 */
internal class CancelTicketActivityOnCreateClosure1x1x2x3x5(receiver: Any?) : AdaptedFunctionReference(
  0,
  receiver,
  NavHostController::class.java,
  "navigateUp",
  "navigateUp()Z",
  8
),
    Function0<Unit> {
  override fun invoke() {
    (this.receiver as NavHostController).navigateUp()
  }
}
