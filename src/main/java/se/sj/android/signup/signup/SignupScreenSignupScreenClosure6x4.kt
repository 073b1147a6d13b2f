/*
 * Composable slot content that picks one line of text under the number field from the state's
 * three error flags and falls back to a helper text.
 */
package se.sj.android.signup.signup

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.signup.R

internal class SignupScreenSignupScreenClosure6x4(
    private val state: SignupScreenState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Checks run in a fixed order, so only the first true flag is shown: with isAgeInvalid and
        // isSsnInvalid both true, only the age error appears.
        if (state.isAgeInvalid) {
            Text(
                stringResource(
                    R.string.signup_newMember_invalidAge_error_label,
                ),
                Modifier.padding(
                    start = 8.0.dp,
                ),
            )
        } else if (state.isDeceased) {
            // Reached only when the age is valid, so a deceased flag is hidden by an age error.
            Text(
                stringResource(
                    R.string.signup_newMember_memberDeceased_error_label,
                ),
                Modifier.padding(
                    start = 8.0.dp,
                ),
            )
        } else if (state.isSsnInvalid) {
            // Shown only when neither the age flag nor the deceased flag is set.
            Text(
                stringResource(
                    R.string.signup_newMember_invalidSsn_error_label,
                ),
                Modifier.padding(
                    start = 8.0.dp,
                ),
            )
        } else {
            // Helper text for the no-error case; unlike the error labels, it has no 8 dp start
            // padding and uses the bodyMedium style.
            Text(
                stringResource(
                    R.string.signup_newMember_ssnSupportingText_text,
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
