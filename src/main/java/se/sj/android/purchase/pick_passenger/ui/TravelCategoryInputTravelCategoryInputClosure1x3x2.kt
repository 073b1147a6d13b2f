/*
 * Picks the supporting text shown under the age field from the input state, giving the
 * locked-category notice precedence over both the age hint and any age error.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText

// Supporting text below the age field: locked notice, age hint or age error.
internal class TravelCategoryInputTravelCategoryInputClosure1x3x2(
    private val state: TravelCategoryInputState,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // A locked category hides any age error, even when ageErrorText is set.
        if (state.isCategoryLocked) {
            Text(
                text = stringResource(R.string.purchase_addTravelPass_lockedCategory_label),
            )

        } else {
            // Without error text the plain hint appears; otherwise the error styling is used.
            if (state.ageErrorText == null) {
                Text(
                    text = stringResource(R.string.purchase_editTravellerScreen_ageFieldHint_label),
                )

            } else {
                ErrorSupportingText(
                    errorText = state.ageErrorText,
                )
            }
        }
    }
}
