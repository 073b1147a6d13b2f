/*
 * Draws the screen's full-width primary action button, padded by the values the caller passes in.
 * A click always calls onAddPassenger, whether the passenger is new or being edited. Only the
 * label depends on state.isNewPassenger.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

/** Call-to-action button that adds or saves the passenger. */
internal class AddPassengerScreenAddPassengerScreenClosure13x2(
    private val state: AddPassengerScreenState,
    private val onAddPassenger: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(ctaPadding: PaddingValues) {
        // The caller's padding is applied after fillMaxWidth. The button therefore spans the width
        // while keeping those insets.
        SJPrimaryActionButton(
            onClick = onAddPassenger,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ctaPadding),
            text = stringResource(
                id = when (state.isNewPassenger) {
                    // A new passenger shows the add label, and an existing one shows the
                    // edit-complete label.
                    true -> R.string.purchase_editTravellerScreen_addNewAction
                    false -> R.string.purchase_editTravellerScreen_editCompleteAction
                },
            ),
        )
    }
}
