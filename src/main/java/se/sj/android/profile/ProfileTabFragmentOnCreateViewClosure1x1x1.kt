/*
 * Composable lambda object that, when invoked, calls FileProviders with a newly created
 * FileProvider, the fragment's fileProviderAccess and a nested closure built from the same
 * captured login state, coroutine scope, compose view and signup launcher.
 */
package se.sj.android.profile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import se.sj.android.core.SignupData
import se.sj.android.core.SignupResult
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviders

internal class ProfileTabFragmentOnCreateViewClosure1x1x1(
    private val fragment: ProfileTabFragment,
    private val isLoggedIn: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val composeView: ComposeView,
    private val signupLauncher: ManagedActivityResultLauncher<SignupData, SignupResult>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing here remembers the FileProvider, so each run of invoke builds a fresh one; the
        // captured values are forwarded unchanged to the nested closure.
        FileProviders(
            FileProvider(),
            fragment.fileProviderAccess,
            ProfileTabFragmentOnCreateViewClosure1x1x1x1(
                isLoggedIn,
                fragment,
                coroutineScope,
                composeView,
                signupLauncher,
            ),
        )
    }
}
