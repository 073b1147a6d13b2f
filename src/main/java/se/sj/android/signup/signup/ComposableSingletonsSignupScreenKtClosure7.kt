/*
 * Renders SignupScreen with one fixed SignupScreenState and ten empty callbacks, so every user
 * action on it does nothing.
 */
package se.sj.android.signup.signup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSignupScreenKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is passed by position, so reordering parameters of SignupScreen or
        // SignupScreenState that share a type would silently change what this shows.
        SignupScreen(
            Modifier,
            SignupScreenState(
                false,
                "",
                false,
                null,
                emptySet(),
                null,
                null,
                true,
            ),
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
            {
            },
        )
    }
}
