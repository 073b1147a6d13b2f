/*
 * Keeps one shared composable lambda that renders the validate screen with no segments, no
 * tickets, page index zero and no-op callbacks.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
  internal val lambda_1: @Composable () -> Unit = {
    ValidateTicketScreen(
      ScreenState(
        segments = emptyList(),
        segmentRoutes = emptyList(),
        tickets = emptyMap(),
        currentSegmentIndex = 0,
      ),
      { },
      { },
    )
  }
}
