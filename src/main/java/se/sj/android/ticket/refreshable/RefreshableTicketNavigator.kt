/*
 * Opens travel pass details by starting an activity built from the pass id. Multirides go to the
 * refreshable ticket screen and Movingo passes go to the Movingo ticket screen.
 */
package se.sj.android.ticket.refreshable

import android.content.Context
import se.sj.android.movingo.tickets.MovingoTicketActivity
import se.sj.android.ticket.travelpass_details.navigation.OldTravelPassDetailsNavigator

class RefreshableTicketNavigator : OldTravelPassDetailsNavigator {
  override fun navigateToMultirideDetails(context: Context, travelPassId: String) {
    context.startActivity(RefreshableTicketActivity.createIntent(context, travelPassId))
  }

  override fun navigateToMovingoDetails(context: Context, travelPassId: String) {
    context.startActivity(MovingoTicketActivity.createIntent(context, travelPassId))
  }
}
