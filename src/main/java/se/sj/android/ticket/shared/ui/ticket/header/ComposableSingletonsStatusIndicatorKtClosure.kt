/*
 * Draws a StatusIndicator with 16 dp padding on every side in the NeutralOnTime state, held as a
 * field-less object so one instance serves every call.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsStatusIndicatorKtClosure : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    StatusIndicator(
        Modifier.padding(all = 16.dp),
        JourneyStatusIndicatorType.NeutralOnTime.journeyStatusIndicatorState()
    )
  }
}
