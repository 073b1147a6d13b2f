/*
 * Renders the terms-and-conditions item of the checkout list. The checked value is read from
 * state.isTermsAndConditionsAccepted on each composition. A toggle is reported through
 * onTermsAndConditionsCheckedChanged and is not kept in this class.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.components.card.TermsAndConditions

internal class CheckoutScreenCheckoutScreenClosure6x7(
    private val state: CheckoutScreenState,
    private val onTermsAndConditionsCheckedChanged: (isChecked: Boolean) -> Unit,
    private val onShowTermsAndConditions: () -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        with(lazyItemScope) {
            // Two separate actions are passed: one for changing the checkbox and one for opening
            // the terms text.
            TermsAndConditions(
                modifier = Modifier.padding(
                    top = SECTION_PADDING,
                ),
                isChecked = state.isTermsAndConditionsAccepted,
                onCheckedChanged = onTermsAndConditionsCheckedChanged,
                onShowTermsAndConditions = onShowTermsAndConditions,
            )
        }
    }
}
