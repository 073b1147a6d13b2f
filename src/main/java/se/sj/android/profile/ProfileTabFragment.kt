/*
 * Shows the profile tab as a Compose screen and runs the account flows for login, password reset
 * and signup through AuthManager. onCreateView collects the login status, registers a signup
 * launcher and passes both, with a coroutine scope and the view, into SJTheme content. login and
 * resetPassword run in lifecycleScope coroutines and turn each result into a dialog or nothing.
 * Signup results lead back into login, resetPassword or authManager.signup. isLoggingIn is Compose
 * state that is true while the login call is suspended, so the UI can react to it.
 */
package se.sj.android.profile

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.sj.android.core.Navigator
import se.sj.android.core.SignupResult
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.msal.AuthManager
import se.sj.android.msal.LoginResult
import se.sj.android.msal.ResetPasswordResult
import se.sj.android.profile.dialog.MsalDialogs
import se.sj.android.ui.compose.theme.SJTheme
import timber.log.Timber

@AndroidEntryPoint
class ProfileTabFragment : Hilt_ProfileTabFragment() {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var appNavigator: Navigator
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var fileProviderAccess: FileProviderAccess
    @Inject lateinit var profileRemoteConfig: ProfileRemoteConfig

    /**
     * Backed by mutableStateOf, so composables that read it recompose when login starts or ends.
     * Only this class can write it.
     */
    internal var isLoggingIn by mutableStateOf(false)
        private set

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Light status bar icons only outside night mode
        requireActivity().window?.decorView?.apply {
            // Is true only when a configuration exists and its night bits equal UI_MODE_NIGHT_YES.
            // A missing configuration gives false, so the light status bar flag is set.
            val isNightMode = context.resources?.configuration?.let {
                (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } == true
            systemUiVisibility = if (isNightMode) {
                // Masking with the inverted flag clears just the light status bar bit and keeps
                // every other visibility bit as it was.
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Starts as false until the flow emits, so the first frame is drawn as logged out.
            val loggedIn = authManager.isLoggedIn.collectAsStateWithLifecycle(initialValue = false)
            val scope = rememberCoroutineScope()

            // A null signup result is ignored. Any other result goes to signup, which picks the
            // follow-up flow.
            val signupLauncher = rememberLauncherForActivityResult(
                appNavigator.navigateToSignup(requireActivity())
            ) { signupResult ->
                if (signupResult != null) {
                    signup(signupResult)
                }
            }

            SJTheme(
                content = ProfileTabFragmentOnCreateViewClosure1x1x1(
                    this@ProfileTabFragment,
                    loggedIn,
                    scope,
                    this@apply,
                    signupLauncher,
                ),
            )
        }
    }

    /**
     * Asks for confirmation before leaving the app. OK opens the point shop URL from remote config
     * with ACTION_VIEW, and Cancel only dismisses the dialog.
     */
    internal fun showPointShopExternalUrlWarningDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.general_openInExternalBrowser_title)
            .setMessage(R.string.general_openInExternalBrowser_message)
            .setPositiveButton(R.string.general_ok_action) { _, _ ->
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(profileRemoteConfig.prioPointShopUrl())
                )
                startActivity(browserIntent)
            }
            .setNeutralButton(R.string.general_cancel_action) { _, _ -> }
            .show()
    }

    internal fun login() {
        lifecycleScope.launch {
            val result: LoginResult


            // Set before the suspending login call and cleared after it returns, so the UI sees
            // the whole wait.
            isLoggingIn = true

            result = authManager.login(requireActivity())

            isLoggingIn = false

            // A locked account and a B2C password change both offer a password reset dialog. A
            // failure shows a plain error. A cancel or a success needs no action here.
            when (result) {
                is LoginResult.AccountLocked -> showLockedAccountError()

                is LoginResult.B2CPasswordChange -> showResetPassword()

                is LoginResult.Cancelled -> Unit

                is LoginResult.Failure -> showLoginError()

                is LoginResult.Success -> Unit
            }
        }
    }

    /**
     * loginHint comes from the forgot-password dialog callbacks. The signup path calls this with
     * the default null.
     */
    private fun resetPassword(loginHint: String? = null) {
        lifecycleScope.launch {
            when (val result = authManager.resetPassword(requireActivity(), loginHint)) {
                is ResetPasswordResult.Success -> {
                    Timber.w("Password reset success")
                }

                is ResetPasswordResult.Failure -> {
                    Timber.e(result.exception, "Failed to reset password")
                    // The error dialog is shown only on Failure. A cancelled reset stays silent.
                    showResetPasswordError()
                }

                is ResetPasswordResult.Cancelled -> Unit
            }
        }
    }

    private fun signup(signupResult: SignupResult) {
        when (signupResult) {
            SignupResult.Login -> login()

            is SignupResult.NewSjPrioMember -> {
                // Skip the signup if the user is already logged in.
                lifecycleScope.launch {
                    try {
                        // Suspends until the login status is known, so a user who is already
                        // logged in returns early and never reaches authManager.signup.
                        val loggedIn = authManager.awaitLoggedInStatus()
                        if (loggedIn) {
                            return@launch
                        }

                        authManager.signup(requireActivity(), signupResult.signupToken)
                    } catch (exception: Exception) {
                        // A cancelled signup is dropped without logging. Other exceptions are
                        // logged, and no dialog is shown for them.
                        if (!AuthManager.isCancellation(exception)) {
                            Timber.e(exception, "Error signing in")
                        }
                    }
                }
            }

            SignupResult.ResetPassword -> resetPassword()
        }
    }

    /**
     * The dialog's callback value is passed to resetPassword as the login hint, so the reset flow
     * can start from the entered account.
     */
    private fun showLockedAccountError() {
        MsalDialogs.getForgotPasswordDialogBuilder(
            context = requireContext(),
            titleResourceId = R.string.account_authentication_error_label,
            messageResourceId = R.string.account_authentication_error_text,
        ) { resetPassword(it) }.show()
    }

    private fun showResetPassword() {
        MsalDialogs.getForgotPasswordDialogBuilder(
            context = requireContext(),
            titleResourceId = R.string.account_forgotPasswordDialog_label,
            messageResourceId = R.string.account_forgotPasswordDialog_text,
        ) { resetPassword(it) }.show()
    }

    /**
     * The error builder takes no callback, so this dialog only informs the user.
     */
    private fun showLoginError() {
        MsalDialogs.getLoginErrorBuilder(
            context = requireContext(),
            titleResourceId = R.string.general_login_error_label,
            messageResourceId = R.string.general_login_error_text,
        ).show()
    }

    private fun showResetPasswordError() {
        MsalDialogs.getLoginErrorBuilder(
            context = requireContext(),
            titleResourceId = R.string.common_error,
            messageResourceId = R.string.account_resetPasswordFailed_label,
        ).show()
    }

    companion object {

        /**
         * Creates the fragment with no arguments. Its dependencies are injected by Hilt when it
         * attaches.
         */
        fun newInstance() = ProfileTabFragment()
    }
}
