/*
 * Draws a StatusIndicator with 16 dp padding on every side in the WarningNewInfo state, held as a
 * field-less object so each call uses the same instance.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsStatusIndicatorKtClosure4 : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    StatusIndicator(
        Modifier.padding(all = 16.dp),
        JourneyStatusIndicatorType.WarningNewInfo.journeyStatusIndicatorState()
    )
  }
}
