/*
 * Starts a purchase based on the selected travel pass, handing it to the fragment with the Compose
 * view's context.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TravelPass

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x8(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (TravelPass) -> Unit {
    override fun invoke(travelPass: TravelPass) {
        // The hard cast requires a merged travel pass. Any other subtype throws
        // ClassCastException.
        fragment.navigateToPurchaseWithTravelPass(view.context, travelPass as TravelPass.MergedTravelPass)
    }
}
