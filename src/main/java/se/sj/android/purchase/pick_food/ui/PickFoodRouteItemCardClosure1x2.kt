/*
 * Stateless singleton, so one shared instance can serve every card; it only sets the
 * invisible-to-user flag on the semantics it receives.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/** Hides an item card from accessibility services. */
internal object PickFoodRouteItemCardClosure1x2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * invisibleToUser is experimental in Compose UI, so calling it needs this opt-in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
