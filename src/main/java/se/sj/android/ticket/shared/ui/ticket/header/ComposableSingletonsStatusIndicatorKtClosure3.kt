/*
 * Draws a StatusIndicator with 16 dp padding on each side in the CriticalNewInfo state, as a
 * field-less object whose single instance is reused by every caller.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsStatusIndicatorKtClosure3 : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    StatusIndicator(
        Modifier.padding(all = 16.dp),
        JourneyStatusIndicatorType.CriticalNewInfo.journeyStatusIndicatorState()
    )
  }
}
