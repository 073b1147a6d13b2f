/*
 * Chooses which ticket screen opens for a multiride: the Movingo type gets the Movingo ticket
 * activity, and every other type gets the refreshable ticket activity, keyed by the merge key.
 */
package se.sj.android.extensions

import android.content.Context
import android.content.Intent
import se.sj.android.movingo.tickets.MovingoTicketActivity
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.refreshable.RefreshableTicketActivity

fun Multiride.createShowTicketIntent(context: Context): Intent =
    if (type == MultirideType.MOVINGO) {
        MovingoTicketActivity.createIntent(context, mergeKey)
    } else {
        RefreshableTicketActivity.createIntent(context, mergeKey)
    }
