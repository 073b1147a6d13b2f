/*
 * Renders the checkout total: a full-width row with the total label at the start and the
 * currency-formatted total at the end. Below it, an optional promotion discount line appears in a
 * highlight colour. The caller passes the total and a nullable discount. The preview functions
 * cover a discounted total, a total built from nulls, and a sum of two prices.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

@Suppress("ktlint:standard:function-naming")
@Composable
fun TotalPriceSummary(
    modifier: Modifier = Modifier,
    price: TotalPrice,
    discount: Price?,
) {
    // Merging descendants makes accessibility services read the label, amount and discount as one
    // node rather than as separate texts.
    Column(
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.purchase_checkoutScreen_priceTotalLabel), style = MaterialTheme.typography.titleLarge)
            Text(price.formatWithCurrency(), style = MaterialTheme.typography.titleLarge)
        }

        // The discount line appears only when both the discount and its inner price are non-null.
        // The text then formats the whole discount object, not the unwrapped value.
        discount?.price?.let {
            Text(
                text = stringResource(R.string.purchase_promotionDiscountTitle_format, discount.format()),
                style = MaterialTheme.typography.bodyMedium,
                color = SJPalette.autumnLeaf.color(),
            )
        }
    }
}

@Composable
fun TotalPriceWithDiscountPreview() =
    SJPreview {
        TotalPriceSummary(price = TotalPrice.preview(), discount = Price(price = -20.0))
    }

@Composable
fun TotalPriceNoPriceToPayPreview() =
    SJPreview {
        // Covers the case where both TotalPrice constructor arguments are null and no discount row
        // is drawn.
        TotalPriceSummary(price = TotalPrice(null, null), discount = null)
    }

@SJPreview
@Composable
private fun TotalPriceSummaryPreview() {
    SJPreview {
        // Combines 12000.0 and 10000.0 with Price's plus operator as the first TotalPrice
        // argument, and passes a discount so both rows render.
        TotalPriceSummary(price = TotalPrice(Price(price = 12000.0) + Price(price = 10000.0), null), discount = Price(price = -20.0))
    }
}
