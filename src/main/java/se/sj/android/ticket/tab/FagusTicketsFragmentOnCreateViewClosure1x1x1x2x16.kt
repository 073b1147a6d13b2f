/*
 * Opens the Movingo details screen for whatever multiride it receives, passing the pass id as the
 * Movingo uuid. Unlike the isMovingo branch in the sibling handler, it makes no check.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TravelPass

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x16(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (multiride: TravelPass.Multiride) -> Unit {
    override fun invoke(multiride: TravelPass.Multiride) {
        fragment.oldTravelPassDetailsNavigator.navigateToMovingoDetails(
                context = view.context,
                movingoUuid = multiride.id,
        )
    }
}
