/*
 * A functional interface with a single navigate call that takes a Context and a
 * TicketSegmentIdentifier.Old key.
 */
package se.sj.android.ticket.shared.navigation

import android.content.Context

import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

fun interface OldValidateTicketNavigator {
    fun navigate(context: Context, segmentKey: TicketSegmentIdentifier.Old)
}
