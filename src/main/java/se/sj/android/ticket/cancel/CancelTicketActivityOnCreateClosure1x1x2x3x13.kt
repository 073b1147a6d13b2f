package se.sj.android.ticket.cancel

import androidx.navigation.NavHostController

/**
 * Navigates the receiver NavHostController up one destination when invoked, discarding
 * navigateUp's Boolean result.
 */
internal class CancelTicketActivityOnCreateClosure1x1x2x3x13(private val receiver: Any?) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as NavHostController).navigateUp()
  }
}
