/*
 * Lazy-list item that shows the contact information from the screen state and forwards the data
 * protection request to onShowDataProtectionHandling.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.ContactInfo

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x5(
    private val state: RebookCheckoutScreenState,
    private val onShowDataProtectionHandling: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Unlike the sibling items, this one adds no horizontal content inset, only the top
        // section spacing.
        ContactInfo(
            Modifier.padding(top = SECTION_PADDING),
            state.contactInfo,
            onShowDataProtectionHandling = onShowDataProtectionHandling,
        )
    }
}
