/*
 * Draws the price column of an addon card. It shows the addon's price, flush right, as money or as
 * points depending on the state's price type. When the state has a promo code, a promotion label
 * appears under the price.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import se.sj.android.fagus.model.shared.PriceType

internal class PickFoodScreenItemCardClosure1x3x3x2(
  private val state: PickFoodAddonState,
) {
  @Composable
  operator fun invoke() {
    // Alignment.End and TextAlign.End keep the price and the optional label flush right, one above
    // the other.
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.End,
    ) {
      Text(
        text = when (state.priceType) {
          PriceType.MONEY -> state.price.format()
          PriceType.POINTS -> state.pointPrice.format()
        },
        textAlign = TextAlign.End,
        style = MaterialTheme.typography.headlineSmall,
      )

      // If there is no promo code, only the price line is drawn.
      if (state.hasPromoCode) {
        Text(
          text = stringResource(R.string.purchase_pickFoodScreen_promotionPrice),
          textAlign = TextAlign.End,
        )
      }
    }
  }
}
