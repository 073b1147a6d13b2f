/*
 * Renders the terms and conditions checkbox, spaced by SECTION_PADDING, with its checked flag read
 * from state.isTermsAndConditionsAccepted. A toggle only passes the new value to
 * onUpdateTermsAndConditions. The box therefore changes only after the caller updates the state.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.card.TermsAndConditions

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x8(
    private val state: RebookCheckoutScreenState,
    private val onUpdateTermsAndConditions: (Boolean) -> Unit,
    private val onShowTermsAndConditions: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        TermsAndConditions(
            modifier = Modifier.padding(top = SECTION_PADDING),
            isChecked = state.isTermsAndConditionsAccepted,
            onCheckedChanged = onUpdateTermsAndConditions,
            onShowTermsAndConditions = onShowTermsAndConditions,
        )
    }
}
