/*
 * Composable content chosen by login state. When logged in, it fills the available space with a
 * Surface holding DiscountCodeContent; otherwise it shows LoggedOutNavigation wired to the
 * fragment's login and the signup launcher.
 */
package se.sj.android.profile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.core.SignupData
import se.sj.android.core.SignupResult
import se.sj.android.profile.navigation.LoggedOutNavigation

internal class ProfileTabFragmentOnCreateViewClosure1x1x1x1x1x6(
    private val fragment: ProfileTabFragment,
    private val signupLauncher: ManagedActivityResultLauncher<SignupData, SignupResult>,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            Surface(modifier = Modifier.fillMaxSize()) {
                DiscountCodeContent()
            }
        } else {
            LoggedOutNavigation(
                onLogin = fragment::login,
                onSignup = { signupLauncher.launch(null) },
            )
        }
    }
}
