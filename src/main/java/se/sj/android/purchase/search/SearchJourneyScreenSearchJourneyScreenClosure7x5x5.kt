/*
 * Renders the promo code section as a lazy list item. Adding a code opens a sheet through the
 * shared bottom sheet state, while removal goes straight to onRemovePromoCode with the code
 * string.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x5(
    private val state: SearchJourneyScreenState,
    private val currentVisibleBottomSheet: MutableState<SearchJourneyBottomSheet>,
    private val onRemovePromoCode: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 24 dp top padding separates this section from the item above, and addedPromoCodes is
        // read from state on each composition.
        PromoCodeSection(
            modifier = Modifier.padding(top = 24.dp),
            codes = state.addedPromoCodes,
            onAddPromoCode = { currentVisibleBottomSheet.value = SearchJourneyBottomSheet.AddPromoCode },
            onRemovePromoCode = onRemovePromoCode,
        )
    }
}
