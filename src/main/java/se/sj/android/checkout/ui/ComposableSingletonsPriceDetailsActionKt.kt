/*
 * Draws PriceDetailsAction once, with 16 dp padding on every side and an empty lambda as its
 * action.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$PriceDetailsActionKt` {
  val lambda_1: @Composable () -> Unit = {
    PriceDetailsAction(
      Modifier.padding(16.dp),
      {},
    )
  }
}
