/*
 * Opens the journey tickets screen for an old-style ticket segment by converting its identifier
 * into the tickets key that the activity's intent carries.
 */
package se.sj.android.ticket.details

import android.content.Context
import se.sj.android.ticket.shared.navigation.OldValidateTicketNavigator
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

class JourneyTicketsNavigatorImpl : OldValidateTicketNavigator {
    override fun navigate(context: Context, segmentKey: TicketSegmentIdentifier.Old) {
        context.startActivity(JourneyTicketsActivity.createIntent(context, segmentKey.asTicketsKey()))
    }
}
