/*
 * Opens the travel assistance information destination from the Compose view's context. It needs
 * only the view, not the fragment.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.shared.navigation.AboutTravelAssistanceDestination

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x18(
        private val view: ComposeView
) : () -> Unit {
    override fun invoke() {
        AboutTravelAssistanceDestination.navigate(context = view.context)
    }
}
