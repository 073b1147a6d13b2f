package se.sj.android.purchase.pick_food.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block for the no-selection card. */
internal object PickFoodRouteNoSelectionCardClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no semantics, so the card keeps whatever its own modifiers already expose.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
