/*
 * Starts renewal of a selected merged travel pass through the app navigator. Other pass types are
 * ignored.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TravelPass

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x9(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (travelPass: TravelPass) -> Unit {
    override fun invoke(travelPass: TravelPass) {
        (travelPass as? TravelPass.MergedTravelPass)?.let {
            // The Fagus pass id and the multiride card number are each forwarded as null when
            // absent. with(fragment) puts the fragment in scope so newStartDate can be called on
            // the pass.
            fragment.appNavigator.navigateToRenewTravelPass(
                    view.context,
                    travelPass = it.fagusTravelPass?.id,
                    multiRidePurchaseApplicationId = it.multiride?.cardNumber,
                    initialStartDate = with(fragment) { it.newStartDate() },
            )
        }
    }
}
