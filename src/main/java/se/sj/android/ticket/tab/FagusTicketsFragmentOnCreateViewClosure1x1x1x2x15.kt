/*
 * Opens a multiride travel pass's details through the fragment's navigator when the user selects
 * it, using the Compose view's context.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.repository.TravelPass

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x15(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (multiride: TravelPass.Multiride) -> Unit {
    override fun invoke(multiride: TravelPass.Multiride) {
        // Movingo passes get their own details screen. Every other multiride goes to the general
        // multiride details, and both routes receive the same pass id.
        if (multiride.isMovingo) {
            fragment.oldTravelPassDetailsNavigator.navigateToMovingoDetails(
                    context = view.context,
                    movingoUuid = multiride.id,
            )
        } else {
            fragment.oldTravelPassDetailsNavigator.navigateToMultirideDetails(
                    context = view.context,
                    givenUuid = multiride.id,
            )
        }
    }
}
