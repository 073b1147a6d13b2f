/*
 * Renders one lazy-list item: the travel pass heading followed by that pass's price details, taken
 * from the state captured at construction.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.price_details.R
import se.sj.android.ui.compose.components.text.HeadingText

internal class PriceDetailsScreenPriceDetailsScreenClosure2x3x1(private val state: TravelPassPriceDetailsState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeadingText(text = stringResource(id = R.string.purchase_priceSummaryScreen_travelPassTitle),
                    style = MaterialTheme.typography.headlineSmall)
        // The 16.dp top padding puts space between the heading and the details that follow it.
        TravelPassPriceDetails(modifier = Modifier.padding(top = 16.dp), state = state)
    }
}
