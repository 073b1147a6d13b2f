/*
 * Two empty-state views for the tickets tab: a centered icon, title, description and optional
 * button, and a single muted centered line. Both apply the caller's modifier before the shared
 * activityContentPadding.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.tab.R
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Shown when there are no tickets and no travel passes at all; the used tickets action is offered
 * only when there are used tickets to show.
 */
@Composable
fun TicketsAndTravelPassesEmptyState(
    modifier: Modifier = Modifier,
    showUsedTicketsAction: Boolean,
    onShowUsedTickets: () -> Unit,
) {
    // Arrangement.Center only centers the content when the caller's modifier gives the column more
    // height than it needs.
    Column(
        modifier = modifier.padding(horizontal = activityContentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative icon: a null contentDescription keeps it out of screen reader output, leaving
        // the title to carry the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_no_ticket),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(R.string.tickets_ticketScreen_emptyState_title),
            modifier = Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        // The 24 dp bottom padding keeps the button, or the column's end, away from the
        // description.
        Text(
            text = stringResource(R.string.tickets_ticketScreen_emptyState_description),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Without used tickets no button is drawn, so onShowUsedTickets is never called.
        if (showUsedTicketsAction) {
            SJSecondaryActionButton(
                onClick = onShowUsedTickets,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ticket_ticketScreen_usedTicketAction),
            )
        }
    }
}

/**
 * Shown below the travel passes when there are passes but no journey tickets.
 */
@Composable
fun TicketsEmptyState(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and the shared content padding on all
    // sides.
    Text(
        text = stringResource(R.string.tickets_ticketScreen_emptyTickets_text),
        modifier = modifier.fillMaxWidth().padding(activityContentPadding),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}
