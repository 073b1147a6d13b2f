/*
 * Keeps three composable lambdas used around InterRailInput. One shows the localized placeholder
 * text, and one is a ColumnScope lambda defined elsewhere. The third draws InterRailInput itself
 * with horizontal padding.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R

object ComposableSingletonsInterRailInputKt {
  internal var lambda_1: @Composable () -> Unit = {
    Text(stringResource(R.string.purchase_editTravellerScreen_interrailTextField_placeholder))
  }

  /**
   * Its content comes from ComposableSingletonsInterRailInputKtClosure2 rather than an inline
   * block.
   */
  internal var lambda_2: @Composable ColumnScope.() -> Unit = ComposableSingletonsInterRailInputKtClosure2

  /**
   * Passes an empty string, two no-op callbacks and null as the final argument.
   */
  internal var lambda_3: @Composable () -> Unit = {
    InterRailInput(Modifier.padding(horizontal = 16.dp), "", {}, {}, null)
  }
}
