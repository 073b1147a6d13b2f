/*
 * Holds one composable lambda, kept in a reassignable var, that renders TravelPassPriceDetails
 * with state built from TravelPassProduct.preview() and Passenger.preview().
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TravelPassProduct

@Suppress("ktlint")
internal object `ComposableSingletons$TravelPassPriceDetailsKt` {
  internal var lambda_1: @Composable () -> Unit = @Composable {
    TravelPassPriceDetails(state = TravelPassPriceDetailsState(TravelPassProduct.preview(), Passenger.preview()))
  }
}
