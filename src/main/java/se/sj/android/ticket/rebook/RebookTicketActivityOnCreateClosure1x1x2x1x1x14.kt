/*
 * When invoked, calls navigateUp on the held receiver, cast to NavHostController; other types
 * throw.
 */
package se.sj.android.ticket.rebook

import androidx.navigation.NavHostController

internal class RebookTicketActivityOnCreateClosure1x1x2x1x1x14(private val receiver: Any?) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as NavHostController).navigateUp()
  }
}
