/*
 * Holds two composable lambdas that each render PassengerDetails with 16 dp padding. Each builds a
 * PassengerDetailsState from a preview passenger, TotalPrice.preview(),
 * AdditionalProduct.mockedMeals and a one-element list with Fee.preview(). The two differ only in
 * the passenger and in the discount list.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Discount
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Fee
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TotalPrice

@Suppress("ktlint")
internal object `ComposableSingletons$PassengerDetailsKt` {
  internal var lambda_1: @Composable () -> Unit = @Composable {
    PassengerDetails(Modifier.padding(16.dp), PassengerDetailsState(Passenger.preview(), TotalPrice.preview(), emptyList(), AdditionalProduct.mockedMeals, listOf<Fee>(Fee.preview())))
  }

  /**
   * Unlike lambda_1, this uses a passenger with null first and last names and a loyalty card, and
   * it lists four discounts instead of none.
   */
  internal var lambda_2: @Composable () -> Unit = @Composable {
    PassengerDetails(Modifier.padding(16.dp), PassengerDetailsState(Passenger.preview(firstName = null, lastName = null, loyaltyCard = LoyaltyCard.preview()), TotalPrice.preview(), listOf<Discount>(Discount.TravelPass, Discount.InterRail, Discount.LastMinute, Discount.Family), AdditionalProduct.mockedMeals, listOf<Fee>(Fee.preview())))
  }
}
