/*
 * Renders the terms and conditions item from the accepted flag in the screen state. It passes on
 * one callback for changing that flag and one for showing the terms.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.card.TermsAndConditions

/** List item for accepting the terms and conditions. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x7(
    private val state: ConfirmCancelTicketScreenState,
    private val onUpdateTermsAndConditions: (Boolean) -> Unit,
    private val onShowTermsAndConditions: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The accepted flag is read from the captured state. A change therefore shows up only once
        // a new state is built and this item is recomposed with it.
        TermsAndConditions(
            modifier = Modifier.padding(top = SECTION_PADDING),
            state.isTermsAndConditionsAccepted,
            onUpdateTermsAndConditions,
            onShowTermsAndConditions,
        )
    }
}
