/*
 * Keeps one composable lambda, created once under a fixed key, that renders the ticket details
 * screen from TicketState.preview().
 */
package se.sj.android.ticket.validate_ticket.details_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ValidateTicketDetailsScreenKt` {
  // Preview of the details screen with all preview defaults.
  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1167648752,
    false,
    @Composable {
      // The second argument is a lambda with an empty body, so calling it has no effect.
      ValidateTicketDetailsScreen(
        TicketState.preview(),
        {
        },
      )
    },
  ) as Function2<Composer, Int, Unit>
}
