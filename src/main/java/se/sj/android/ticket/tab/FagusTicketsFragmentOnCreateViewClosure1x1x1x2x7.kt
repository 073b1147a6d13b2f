/*
 * Opens the details of a selected travel pass through the fragment, using the Compose view's
 * context.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TravelPass

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x7(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (TravelPass) -> Unit {
    override fun invoke(travelPass: TravelPass) {
        (travelPass as? TravelPass.MergedTravelPass)?.let {
            // Only merged travel passes reach this call. Any other TravelPass subtype is ignored
            // without error.
            fragment.startTravelPassDetailsActivity(view.context, it)
        }
    }
}
