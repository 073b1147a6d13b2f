/*
 * Provides a preview of JourneyToBeCancelled, held as a single lambda value in an object.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TotalPrice

public object `ComposableSingletons$JourneyToBeCancelledKt` {
   // Preview of the journey to be cancelled with sample data
   internal val lambda_1: @Composable () -> Unit = {
      JourneyToBeCancelled(Modifier.padding(16f.dp), `JourneyToBeCancelledState`(Journey.preview(), listOf(Passenger.preview()), TotalPrice.preview(), TotalPrice.preview()))
   }
}
