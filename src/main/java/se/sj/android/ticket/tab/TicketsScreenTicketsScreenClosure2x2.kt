/*
 * Supplies a floating action button as a composable that takes a Modifier. Tapping it runs the
 * captured download callback, and its content comes from a shared precomputed composable lambda.
 */
package se.sj.android.ticket.tab

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.theme.SJPalette

internal class TicketsScreenTicketsScreenClosure2x2(
  private val onDownloadTicket: () -> Unit,
) : @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    // The caller's modifier is passed through unchanged, so the caller decides where the button
    // sits.
    FloatingActionButton(
        onClick = onDownloadTicket,
        modifier = modifier,
        containerColor = SJPalette.leaf.color(),
        content = ComposableSingletonsTicketsScreenKt.`lambda-2`
    )
  }
}
