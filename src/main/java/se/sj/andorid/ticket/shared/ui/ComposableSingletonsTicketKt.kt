/*
 * Holds six fixed composable lambdas for the ticket UI: a ticket preview, a more-options icon,
 * three menu labels for rebooking, cancelling and removing a ticket, and a segment preview. Each
 * lambda is an object field, so it is created once and shared by every caller instead of being
 * rebuilt on each recomposition.
 */
package se.sj.andorid.ticket.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.andorid.ticket.shared.R
import se.sj.andorid.ticket.shared.repository.Ticket
import se.sj.andorid.ticket.shared.repository.TicketSegment
import se.sj.android.ui.compose.theme.activityContentPadding

@Suppress("TestFunctionName")
object `ComposableSingletons$TicketKt` {

    internal val lambda_1: @Composable () -> Unit =
        @Composable {
            // Renders sample ticket data with the standard activity content padding.
            Ticket(Ticket.preview(), Modifier.padding(activityContentPadding))
        }

    internal val lambda_2: @Composable () -> Unit =
        @Composable {
            // A null content description marks the icon as decorative, so accessibility services
            // do not announce it.
            Icon(Icons.Default.MoreVert, null)
        }

    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            // All three menu labels use bodyLarge, so the rebook, cancel and remove entries share
            // one text style.
            Text(
                stringResource(R.string.ticket_ticketMenu_rebookTicket_label),
                style = MaterialTheme.typography.bodyLarge
            )
        }

    internal val lambda_4: @Composable () -> Unit =
        @Composable {
            Text(
                stringResource(R.string.ticket_ticketMenu_cancelTicket_label),
                style = MaterialTheme.typography.bodyLarge
            )
        }

    internal val lambda_5: @Composable () -> Unit =
        @Composable {
            Text(
                stringResource(R.string.ticket_ticketMenu_removeTicket_label),
                style = MaterialTheme.typography.bodyLarge
            )
        }

    internal val lambda_6: @Composable () -> Unit =
        @Composable {
            // Unlike Ticket above, Segment takes the modifier as its first argument.
            Segment(Modifier.padding(activityContentPadding), TicketSegment.preview())
        }

}
