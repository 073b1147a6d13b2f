/*
 * Fragment shown to a signed-out user, whose log-in and sign-up buttons pick an authentication
 * path from migration flags. Log-in goes to the legacy sign-in screen, an interactive MSAL login
 * or a migration-check activity, while sign-up goes to the MSAL signup contract, the legacy
 * create-account screen or an upgrade prompt. Each coroutine flow shows a progress dialog under
 * one shared tag, waits for the helper's result, maps failures to an error and then hides the
 * dialog. The legacy forgot-password path sends an Rx request, and its disposable doubles as a
 * guard against duplicate sends.
 */
package se.sj.android.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.account.createaccount.CreateAccountActivity
import se.sj.android.api.Environment
import se.sj.android.api.ErrorConstants
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableApiError
import se.sj.android.api.objects.PasswordResetParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.core.Navigator
import se.sj.android.login_migration.CheckLoginMigration
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.signup.SignupContract
import se.sj.android.ui.ProgressDialogFragment
import timber.log.Timber

@AndroidEntryPoint
class LoggedOutFragment : Hilt_LoggedOutFragment() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var msalSignInHelper: MSALSignInHelper
    @Inject lateinit var msalAuthManager: AuthManager
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var customerApiService: CustomerApiService
    @Inject lateinit var environment: Environment
    @Inject lateinit var msalMigrationRepository: MsalMigrationRepository

    /**
     * Both buttons are looked up through findView and are only touched in onViewCreated, after the
     * layout has been inflated.
     */
    private val loginButton: AppCompatButton by findView(R.id.action_log_in)
    private val signUpButton: AppCompatButton by findView(R.id.action_sign_up)

    /**
     * Non-null while a password-reset request is in flight. sendForgotPasswordEmail returns early
     * while it is set, and doFinally clears it once the request ends or is disposed.
     */
    private var forgotPasswordDisposable: Disposable? = null
    /**
     * Holds the upgrade dialog while it is showing. Its dismiss listener resets this to null, so a
     * later call may show the dialog again.
     */
    private var sjApiRequiresAppUpgradeDialog: Dialog? = null

    /**
     * Launchers are registered while the fragment is constructed, as the Activity Result API
     * requires registration before the fragment starts. The migration result is passed to the
     * helper together with three callbacks.
     */
    val startForLoginMigrationResult = registerForActivityResult(CheckLoginMigration()) {
        msalSignInHelper.handleLoginMigrationResult(
            it,
            LoggedOutFragmentStartForLoginMigrationResultClosure1x1(this),
            LoggedOutFragmentStartForLoginMigrationResultClosure1x2(this),
            LoggedOutFragmentStartForLoginMigrationResultClosure1x3
        )
    }

    /**
     * A null result from the signup contract is ignored, so nothing happens.
     */
    private val startForSignupResult = registerForActivityResult(SignupContract()) {
        it?.let { initiateSignup(it) }
    }

    companion object {
        /**
         * One tag is used for every progress dialog, so hideProgress dismisses whichever one was
         * shown last.
         */
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"
        fun newInstance() = LoggedOutFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_logged_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginButton.setOnClickListener {
            logIn()
        }
        signUpButton.setOnClickListener {
            signUp()
        }
    }

    /**
     * Disposing the pending reset request keeps its callbacks from touching the UI after stop.
     * Because doFinally also runs on dispose, the field returns to null and a later tap can
     * resend.
     */
    override fun onStop() {
        super.onStop()
        forgotPasswordDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    private fun initiateSignup(result: se.sj.android.core.SignupResult) {
        when (result) {
            // A Login result starts MSAL login with the last used username as hint, and
            // ResetPassword starts the reset flow.
            se.sj.android.core.SignupResult.Login -> initiateMSALLogin(preferences.lastUsedUsername)
            is se.sj.android.core.SignupResult.NewSjPrioMember -> {
                // launchWhenCreated suspends this block while the lifecycle is below CREATED, so
                // requireActivity is called while the fragment is attached.
                lifecycleScope.launchWhenCreated {
                    showSignupProgress()
                    val signupResult = msalSignInHelper.signupResult(
                        activity = requireActivity(),
                        signupToken = result.signupToken
                    )
                    when (signupResult) {
                        is SignupResult.Success -> Timber.w("Token after signup received")
                        is SignupResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
                        is SignupResult.Cancelled -> { /* Let's not log cancellation */ }
                    }
                    // Reached after each of the three signup outcomes, so the progress dialog is
                    // closed whether the signup succeeded, failed or was cancelled.
                    hideProgress()
                }
            }
            se.sj.android.core.SignupResult.ResetPassword -> resetPassword()
        }
    }

    /**
     * Same flow as loginWithMsal, except the caller supplies the login hint instead of the stored
     * last username.
     */
    fun initiateMSALLogin(emailOrPersonalNumber: String?) {
        lifecycleScope.launchWhenCreated {
            showLoginProgress()
            when (val result = msalSignInHelper.loginWithResult(
                activity = requireActivity(), loginHint = emailOrPersonalNumber
            )
            ) {
                is LoginResult.Success -> Timber.w("Token received")
                is LoginResult.Cancelled -> { /* Let's not log cancellation */ }
                is LoginResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
                is LoginResult.B2CPasswordChange -> {
                    // A B2C password change and a locked account both go through onForgotPassword,
                    // and only the dialog title and text differ. That method may start the reset
                    // flow, show a dialog or ask for an upgrade.
                    onForgotPassword(
                        R.string.account_forgotPasswordDialog_label,
                        R.string.account_forgotPasswordDialog_text
                    )
                }
                is LoginResult.AccountLocked -> {
                    onForgotPassword(
                        R.string.account_authentication_error_label,
                        R.string.account_lockedAccount_error_text
                    )
                }
            }
            hideProgress()
        }
    }

    private fun logIn() {
        // Each of the three migration statuses maps to one sign-in path.
        when (msalSignInHelper.checkMsalMigrationStatus()) {
            MsalMigrationStatus.MsalDisabled -> navigator.navigateToSignIn(requireActivity())
            MsalMigrationStatus.MsalEnabled -> loginWithMsal()
            // The last used username is passed as input to the migration-check activity, and its
            // result is handled by startForLoginMigrationResult.
            MsalMigrationStatus.ShouldCheckMsalMigration ->
                startForLoginMigrationResult.launch(preferences.lastUsedUsername)
        }
    }

    /**
     * Reads the login hint from preferences.lastUsedUsername and maps the results in the same way
     * as initiateMSALLogin.
     */
    private fun loginWithMsal() {
        lifecycleScope.launchWhenCreated {
            showLoginProgress()
            when (val result = msalSignInHelper.loginWithResult(
                activity = requireActivity(),
                loginHint = preferences.lastUsedUsername
            )
            ) {
                is LoginResult.Success -> Timber.w("Token received")
                is LoginResult.Cancelled -> { /* Let's not log cancellation */ }
                is LoginResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
                is LoginResult.B2CPasswordChange -> {
                    onForgotPassword(
                        R.string.account_forgotPasswordDialog_label,
                        R.string.account_forgotPasswordDialog_text
                    )
                }
                is LoginResult.AccountLocked -> {
                    onForgotPassword(
                        R.string.account_authentication_error_label,
                        R.string.account_lockedAccount_error_text
                    )
                }
            }
            hideProgress()
        }
    }

    private fun signUp() {
        when {
            // The branches are checked in order, so MSAL signup wins over the legacy
            // create-account screen when both flags are on.
            msalMigrationRepository.msalSignupEnabled -> startForSignupResult.launch(null)
            msalMigrationRepository.sjApiLoginEnabled ->
                startActivity(CreateAccountActivity.createIntent(requireContext()))
            else -> showUpgradeAppDialog()
        }
    }

    private fun resetPassword() {
        // A reset result is handled like a login result, and a failure shows the generic
        // logging-in error.
        lifecycleScope.launchWhenCreated {
            showLoginProgress()
            val result = msalSignInHelper.resetPasswordResult(
                loginHint = preferences.lastUsedUsername, activity = requireActivity()
            )
            when (result) {
                is ResetPasswordResult.Success -> Timber.w("Token received")
                is ResetPasswordResult.Cancelled -> { /* Let's not log cancellation */ }
                is ResetPasswordResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
            }
            hideProgress()
        }
    }

    /**
     * Handles Forgot password
     * If MSAL signup is enabled we start the reset password flow.
     * Otherwise, if SJ API login is enabled, show the forgot password dialog,
     * else ask the user to upgrade the app.
     */
    private fun onForgotPassword(@StringRes titleRes: Int, @StringRes messageRes: Int) {
        when {
            msalMigrationRepository.msalSignupEnabled -> resetPassword()
            msalMigrationRepository.sjApiLoginEnabled -> {
                // When the dialog's positive button is pressed, sendForgotPasswordEmail receives
                // the address string.
                val dialog = msalSignInHelper.getForgotPasswordDialogBuilder(
                    context = requireContext(),
                    titleId = titleRes,
                    messageId = messageRes,
                    onPositiveButtonClicked = ::sendForgotPasswordEmail
                )
                dialog.show()
            }

            else ->
                showUpgradeAppDialog()
        }
    }

    /**
     * If no fragment has the tag, or it is not a ProgressDialogFragment, this does nothing.
     * Dismissing while allowing state loss lets it run even after the fragment's state has been
     * saved.
     */
    fun hideProgress() = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS)
        ?.let { it as? ProgressDialogFragment }
        ?.dismissAllowingStateLoss()

    fun showPasswordResetProgress() {
        msalSignInHelper.getLoginProgressDialogBuilder(
            requireContext(), R.string.account_resettingPassword_label, false
        )
            .showAllowingStateLoss(childFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    private fun showLoginProgress() {
        msalSignInHelper.getLoginProgressDialogBuilder(
            requireContext(), R.string.general_loggingInProgress_label, true
        )
            .showAllowingStateLoss(childFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    private fun showSignupProgress() {
        msalSignInHelper.getLoginProgressDialogBuilder(
            requireContext(), R.string.general_loggingInProgress_label, true
        )
            .showAllowingStateLoss(childFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    fun showPasswordResetFailed(throwable: Throwable) {
        // A PresentableApiError keeps its content but gets the reset-failed label as its title.
        // Any other error is shown unchanged.
        when (val error = ErrorUtils.getPresentableError(context, throwable)) {
            is PresentableApiError -> {
                error.copy(
                    title = getString(R.string.account_resetPasswordFailed_label)
                )
            }
            else -> error
        }.also(::showError)
    }

    fun sendForgotPasswordEmail(emailAddress: String) {
        // check if this may have been called twice by the user, only allow one request
        if (forgotPasswordDisposable != null) return
        // The progress dialog is shown before the request and is hidden by doOnEvent when the
        // request succeeds or fails.
        showPasswordResetProgress()
        // The scheme and host of the configured web URL are sent together with the reset path, so
        // the server can build the reset link.
        val protocol = environment.webUrl.scheme
        val host = environment.webUrl.host
        val resetPasswordUrl = getString(R.string.logIn_resetPassword_url)
        val requestBody =
            PasswordResetParameter(emailAddress, protocol, host, resetPasswordUrl)

        // observeOn moves the callbacks to the main thread before they show dialogs. doOnEvent
        // hides the progress dialog before either subscriber callback runs.
        forgotPasswordDisposable = customerApiService.createPasswordReset(requestBody)
            .observeOn(EnsureMainThreadScheduler)
            .doFinally { forgotPasswordDisposable = null }
            .doOnEvent { _ ->
                hideProgress()
            }
            .subscribe({
                msalSignInHelper
                    .getPasswordResetEmailSentDialogBuilder(requireContext(), emailAddress)
                    .show()
            }, {
                showPasswordResetFailed(it)
            })
    }

    private fun showUpgradeAppDialog() {
        // prevent multiple upgrade app dialogs from popping up
        if (sjApiRequiresAppUpgradeDialog != null) return
        // The dialog is stored when shown so a repeat call returns early. The positive button
        // hands off to launchUpgradeApp.
        sjApiRequiresAppUpgradeDialog = msalSignInHelper.getUpgradeDialogBuilder(
            context = requireContext(), onDismissListener = { sjApiRequiresAppUpgradeDialog = null },
            onPositiveButtonClickListener = { _, _ -> msalMigrationRepository.launchUpgradeApp(requireContext()) }
        )
            .show()
    }
}
