/*
 * Draws a StatusIndicator with 16 dp padding on all sides in the CriticalCancelled state, kept as
 * a field-less object so every call shares one instance.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsStatusIndicatorKtClosure2 : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    StatusIndicator(
        Modifier.padding(all = 16.dp),
        JourneyStatusIndicatorType.CriticalCancelled.journeyStatusIndicatorState()
    )
  }
}
