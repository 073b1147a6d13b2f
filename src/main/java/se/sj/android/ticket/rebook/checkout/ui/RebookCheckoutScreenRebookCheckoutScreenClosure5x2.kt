/*
 * Lazy-list item that shows the price details action and forwards each press unchanged to
 * onShowPriceDetails.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.PriceDetailsAction
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x2(
    private val onShowPriceDetails: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The horizontal padding matches the screen's content inset, and the top padding uses the
        // shared section spacing to separate this item from the one above.
        PriceDetailsAction(
            Modifier
                .padding(horizontal = activityContentPadding)
                .padding(top = SECTION_PADDING),
            onShowPriceDetails,
        )
    }
}
