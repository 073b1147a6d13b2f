package se.sj.android.ticket.download_ticket.download_screen

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

// Navigation icon content for the download ticket screen toolbar.
internal fun DownloadTicketRouteDownloadTicketScreenClosure1x1(
    onCloseClicked: () -> Unit,
): @Composable () -> Unit = {
    CloseNavigationAction(onClick = onCloseClicked)
}
