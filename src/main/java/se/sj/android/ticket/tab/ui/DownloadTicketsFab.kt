/*
 * Adds a ticket-download entry to a floating action button menu, labelled from resources with a
 * download icon; clicks go straight to the caller's callback.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.sj.android.ticket.tab.R
import se.sj.android.ui.compose.components.SJPreview

// The modifier is accepted but not applied; FabMenuItem takes none.
@Composable
fun FabMenuScope.DownloadTicketsFab(
  modifier: Modifier = Modifier,
  onDownloadTickets: () -> Unit,
) {
  // The icon gets no content description, so the text slot alone names the action.
  FabMenuItem(
    text = { Text(stringResource(R.string.tickets_download_tickets_label)) },
    icon = { Icon(painterResource(R.drawable.ic_download), contentDescription = null) },
    onClick = onDownloadTickets,
  )
}

@SJPreview
@Composable
private fun DownloadTicketsFabPreview() = SJPreview {
  // The preview builds its own scope around remembered state that starts as true.
  FabMenuScope(isExpanded = remember { mutableStateOf(true) }).apply {
    DownloadTicketsFab(onDownloadTickets = {})
  }
}
