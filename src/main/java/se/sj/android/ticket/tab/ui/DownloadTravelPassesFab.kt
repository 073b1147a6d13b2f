/*
 * Adds a travel-pass download entry to a floating action button menu, labelled from resources with
 * the same download icon as the ticket entry; clicks go straight to the caller's callback.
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
fun FabMenuScope.DownloadTravelPassesFab(
  modifier: Modifier = Modifier,
  onDownloadTravelPasses: () -> Unit,
) {
  // A null content description leaves naming the action to the text slot.
  FabMenuItem(
    text = { Text(stringResource(R.string.tickets_download_travel_passes_label)) },
    icon = { Icon(painterResource(R.drawable.ic_download), contentDescription = null) },
    onClick = onDownloadTravelPasses,
  )
}

@SJPreview
@Composable
private fun DownloadTicketsFabPreview() = SJPreview {
  // The scope wraps remembered state that starts as true.
  FabMenuScope(isExpanded = remember { mutableStateOf(true) }).apply {
    DownloadTravelPassesFab(onDownloadTravelPasses = {})
  }
}
