package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.ticket.import_booking.R

/**
 * Holds the composable lambdas of the import result screen that capture nothing, so each is built
 * once and reused.
 */
internal object ComposableSingletonsImportJourneyResultScreenKt {
    /** Status slot of a used ticket's header: marks the ticket as used. */
    internal val lambda_1: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            text = stringResource(R.string.ticket_ticketScreen_usedTicketAction),
            modifier = modifier,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
