/*
 * Holds one composable lambda, kept in a reassignable var, that renders JourneyHeader with 16 dp
 * padding and the Journey.preview() data.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey

@Suppress("ktlint")
internal object `ComposableSingletons$JourneyHeaderKt` {
  internal var lambda_1: @Composable () -> Unit = @Composable {
    JourneyHeader(Modifier.padding(16.dp), Journey.preview())
  }
}
