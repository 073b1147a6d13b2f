/*
 * Callback with no arguments that opens the booking import screen through the fragment's injected
 * navigator, using the ComposeView's context.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x1(
    private val fragment: FagusTicketsFragment,
    private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        fragment.appNavigator.navigateToFagusImportBooking(view.context)
    }
}
