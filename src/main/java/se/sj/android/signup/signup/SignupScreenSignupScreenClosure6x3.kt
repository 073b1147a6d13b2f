/*
 * Composable slot content that shows a Warning icon while state.isSsnInvalid is true and draws
 * nothing otherwise.
 */
package se.sj.android.signup.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class SignupScreenSignupScreenClosure6x3(
    private val state: SignupScreenState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (state.isSsnInvalid) {
            // The null content description gives accessibility services no label for this icon.
            Icon(
                Icons.Default.Warning,
                null,
            )
        }
    }
}
