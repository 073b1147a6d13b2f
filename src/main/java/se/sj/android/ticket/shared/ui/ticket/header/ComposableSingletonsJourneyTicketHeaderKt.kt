/*
 * Holds four composable lambdas as fields of one object; each is built once with its own fixed key
 * and tracking turned off, so every reader gets the same instance unless a field is reassigned.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsJourneyTicketHeaderKt {
  internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 197864502, tracked = false, block = @Composable {}
  ) as (Composer, Int) -> Unit

  /**
   * Unlike the other three, whose blocks are empty and draw nothing, this one delegates to
   * ComposableSingletonsJourneyTicketHeaderKtClosure2.
   */
  internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1220111402, tracked = false, block = ComposableSingletonsJourneyTicketHeaderKtClosure2
  ) as (Composer, Int) -> Unit

  internal var lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 450353598, tracked = false, block = @Composable {}
  ) as (Composer, Int) -> Unit

  internal var lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 994919538, tracked = false, block = @Composable {}
  ) as (Composer, Int) -> Unit
}
