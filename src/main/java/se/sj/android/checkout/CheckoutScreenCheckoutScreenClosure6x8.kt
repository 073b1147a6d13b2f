/*
 * Renders the pay button item of the checkout list. It shows state.booking.priceToPay and passes
 * onPay through unchanged.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.theme.activityContentPadding

internal class CheckoutScreenCheckoutScreenClosure6x8(
    private val state: CheckoutScreenState,
    private val onPay: () -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        with(lazyItemScope) {
            // Two padding modifiers are chained: the horizontal content inset and the top section
            // gap. They pad different sides, so together they give both.
            PayButton(
                modifier = Modifier
                    .padding(
                        horizontal = activityContentPadding,
                    )
                    .padding(
                        top = SECTION_PADDING,
                    ),
                priceToPay = state.booking.priceToPay,
                onPay = onPay,
            )
        }
    }
}
