/*
 * Composable slot content that draws a CloseNavigationAction, which calls the onNavigateBack
 * callback it was built with each time it is clicked.
 */
package se.sj.android.signup.signup

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class SignupScreenSignupScreenClosure3x1(
    private val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseNavigationAction {
            onNavigateBack()
        }
    }
}
