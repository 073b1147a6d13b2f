package se.sj.android.purchase.price_details.ui

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.TravelPassProduct
import se.sj.android.purchase.price_details.PriceDetailsViewModel
import se.sj.android.purchase.price_details.rememberPriceDetailsState

@Suppress("ktlint")
internal object `ComposableSingletons$PriceDetailsScreenKt` {
  /**
   * The empty trailing lambda is the screen's final callback parameter. It does nothing here, so
   * the screen renders without reacting to input.
   */
  internal var lambda_1: @Composable () -> Unit = @Composable {
    PriceDetailsScreen(
        state = rememberPriceDetailsState(PriceDetailsViewModel.UiState(Booking.preview()))) {
    }
  }

  internal var lambda_2: @Composable () -> Unit = @Composable {
    // Variant with the second TotalPrice argument set to null and a TravelPassProduct passed as the
    // travel pass product, covering that price and product combination.
    PriceDetailsScreen(
        state = rememberPriceDetailsState(PriceDetailsViewModel.UiState(Booking.preview(TotalPrice.preview(Price.preview(), null), travelPassProduct = TravelPassProduct.preview())))) {
    }
  }
}
