/*
 * Holds the fixed composable lambdas for the cancel price details screen as single shared values
 * in an object. One is a list item that draws a divider followed by the to-be-cancelled header.
 * The other is a preview that builds sample state and renders the whole screen with a navigate-up
 * callback that does nothing.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice

public object `ComposableSingletons$CancelTicketPriceDetailsScreenKt` {
   /**
    * The 32 dp top padding separates the header from the divider, and the 16 dp bottom padding
    * separates it from the items after it.
    */
   internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
      Divider()
      ToBeCancelledHeader(Modifier.padding(top = 32f.dp, bottom = 16f.dp))
   }

   // Preview of the screen with sample data
   internal val lambda_2: @Composable () -> Unit = {
      val refund = TotalPrice.preview()
      val cancellationFee = Price.preview()
      val journey = Journey.preview()
      val passengers = listOf(Passenger.preview())
      val totalPrice = TotalPrice.preview()
      val pointsTotalPrice = TotalPrice.preview(Price.preview(amount = 130.0), PointPrice.preview(Price.preview(amount = 0.0), 13000.0))
      CancelTicketPriceDetailsScreen(
         state = `CancelTicketPriceDetailsScreenState`(refund, cancellationFee, `JourneyToBeCancelledState`(journey, passengers, pointsTotalPrice, totalPrice)),
         onNavigateUp = {},
      )
   }
}
