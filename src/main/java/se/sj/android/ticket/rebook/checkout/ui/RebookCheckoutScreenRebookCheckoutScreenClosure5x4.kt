/*
 * Lazy-list item that lists the booking's passengers in the rebook passenger section.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x4(
    private val state: RebookCheckoutScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both calls only add padding, so putting the top section spacing before the horizontal
        // content inset gives the same insets as the reverse order.
        RebookPassengersSection(
            Modifier
                .padding(top = SECTION_PADDING)
                .padding(horizontal = activityContentPadding),
            state.booking.passengers,
        )
    }
}
