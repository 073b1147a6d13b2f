/*
 * Semantics block that presents an add-on card to accessibility services as a radio button and
 * reports whether it is the chosen one.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

internal class PickFoodRouteItemCardClosure1x3x3x1(
    private val isSelected: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // The radio-button role lets screen readers announce the card as one choice among
            // several.
            role = Role.RadioButton
            // Fixed when the instance is built, so a changed selection needs a new instance.
            selected = isSelected
        }
    }
}
