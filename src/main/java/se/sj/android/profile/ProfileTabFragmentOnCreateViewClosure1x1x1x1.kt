/*
 * Profile tab content kept as a function object holding what the fragment's onCreateView passed
 * in. Each composition reads isLoggedIn and crossfades between the logged-in and logged-out
 * navigation. The callbacks it hands down go back to the fragment, its coroutine scope or the
 * signup launcher, so the screens themselves never start activities or sign-in directly.
 */
package se.sj.android.profile

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.core.SignupData
import se.sj.android.core.SignupResult
import se.sj.android.profile.navigation.LoggedOutNavigation
import se.sj.android.profile.navigation.ProfileNavigation
import se.sj.android.ui.compose.components.loading.LoadingState

/**
 * The profile tab: the profile screens while logged in, the log-in and sign-up choice otherwise,
 * with a loading overlay while a login is running.
 */
internal class ProfileTabFragmentOnCreateViewClosure1x1x1x1(
    private val isLoggedIn: State<Boolean>,
    private val fragment: ProfileTabFragment,
    private val coroutineScope: CoroutineScope,
    private val composeView: ComposeView,
    private val signupLauncher: ManagedActivityResultLauncher<SignupData, SignupResult>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // Crossfade keys on the Boolean, so a change of login state fades between the two
            // trees instead of swapping them at once.
            Crossfade(targetState = isLoggedIn.value, label = "isLoggedIn") { loggedIn ->
                if (loggedIn) {
                    // Logout runs as a coroutine in the given scope; activating and joining the
                    // membership both open signup with null data.
                    ProfileNavigation(
                        appNavigator = fragment.appNavigator,
                        onLogout = { coroutineScope.launch(block = ProfileTabFragmentOnCreateViewClosure1x1x1x1x1x1x1(fragment)) },
                        onShowPointShop = fragment::showPointShopExternalUrlWarningDialog,
                        // Activating an inactive membership and joining both go through signup.
                        onActivateSJPrio = { signupLauncher.launch(SignupData(null)) },
                        onMasterCardClick = {
                            fragment.profileRemoteConfig.prioMasterCardUrl()?.let {
                                // When the remote config gives no card URL the click does nothing.
                                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            }
                        },
                        onJoinSJPrio = { signupLauncher.launch(SignupData(null)) },
                    )
                } else {
                    // Login is handed to the fragment, signup to the same launcher the logged-in
                    // screens use.
                    LoggedOutNavigation(
                        onLogin = fragment::login,
                        onSignup = { signupLauncher.launch(SignupData(null)) },
                    )
                }
            }
            // Drawn after the Crossfade in the same Box, so the overlay covers whichever screen is
            // showing.
            if (fragment.isLoggingIn) {
                LoadingState()
            }
        }
    }
}
