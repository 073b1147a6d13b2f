/*
 * Renders the contact information from the screen state as a lazy list item and passes along the
 * data protection callback.
 */
package se.sj.android.ticket.cancel.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.ContactInfo

/** List item showing the contact information. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x5(
    private val state: ConfirmCancelTicketScreenState,
    private val onShowDataProtectionHandling: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Only top padding is applied here. Unlike the other items, no horizontal
        // activityContentPadding inset is added at this level.
        ContactInfo(
            modifier = Modifier.padding(top = SECTION_PADDING),
            state.contactInfo,
            onShowDataProtectionHandling = onShowDataProtectionHandling,
        )
    }
}
