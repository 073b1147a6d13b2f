/*
 * Starts OperatorInfoActivity from the Compose view's context. The single Boolean argument is
 * passed through unchanged as isResPlus.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.purchase.resplus.OperatorInfoActivity

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x6(
        private val view: ComposeView,
) : (Boolean) -> Unit {
    override fun invoke(isResPlus: Boolean) {
        view.context.startActivity(
                OperatorInfoActivity.createIntent(context = view.context, isResPlus = isResPlus)
        )
    }
}
