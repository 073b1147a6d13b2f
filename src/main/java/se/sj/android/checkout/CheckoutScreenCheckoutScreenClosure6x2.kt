/*
 * Lazy-list item content that renders the price-details action, forwarding its click unchanged to
 * onPriceDetailsClick.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.ui.PriceDetailsAction
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CheckoutScreenCheckoutScreenClosure6x2(
    private val onPriceDetailsClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Horizontal padding uses the shared activityContentPadding, and the top padding adds 16
        // dp (0x10) above the action.
        PriceDetailsAction(
            Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = 0x00000010.dp),
            onPriceDetailsClick,
        )
    }
}
