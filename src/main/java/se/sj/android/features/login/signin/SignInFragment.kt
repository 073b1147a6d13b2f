/*
 * Gets its dependencies from the login component in onAttach, binds the presenter in onCreate and
 * wires the form in onViewCreated. Button and keyboard actions go to the presenter, which calls
 * back through the SignInView methods to show progress, show error dialogs or start the phone and
 * code steps. Each step is started for a result under its own request code, and onActivityResult
 * passes OK results back to the presenter. Only one progress dialog is shown at a time, under a
 * fixed tag, so hideProgress can find and dismiss it.
 */
package se.sj.android.features.login.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.squareup.moshi.Moshi
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableApiError
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.viewBinding
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.LoginBaseFragment
import se.sj.android.features.login.R
import se.sj.android.features.login.codeentry.CodeEntryActivity
import se.sj.android.features.login.codeentry.CodeEntryParameter
import se.sj.android.features.login.confirmphone.ConfirmPhoneActivity
import se.sj.android.features.login.confirmphone.ConfirmPhoneParameter
import se.sj.android.features.login.databinding.FragmentSignInBinding
import se.sj.android.features.login.editphone.EditPhoneActivity
import se.sj.android.features.login.editphone.EditPhoneParameter
import se.sj.android.features.login.settings.MultiFactorSettingsActivity
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.ui.ProgressDialogFragment

/**
 * The legacy sign-in screen: username and password, password reset, and the multi-factor steps
 * (edit phone, confirm phone, code entry) started for results that go back to the presenter.
 */
class SignInFragment :
    LoginBaseFragment(),
    SignInView {
    /**
     * All injected fields are set in onAttach and are not usable before then.
     */
    @Inject lateinit var presenter: SignInPresenter
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var loginPreferences: LoginPreferences
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var msalMigrationRepository: MsalMigrationRepository
    @Inject lateinit var productFlavor: ProductFlavor

    private val binding by viewBinding(SignInFragmentBindingClosure2)

    /**
     * Injection has to happen here because onCreate already uses the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(LogInComponent::class.java)
            .signInComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the presenter this view, the lifecycle, the saved-state registry and the key that
        // its state is stored under.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            commonInitToolbar(toolbar, appBarLayout)

            // The given email wins over the last used username, and only on first creation.
            if (savedInstanceState == null) {
                username.setText(arguments?.getString(ARG_EMAIL) ?: preferences.lastUsedUsername)
            }
            // Returns true only for the Done action, which consumes it and starts the login; other
            // actions are left to default handling.
            password.setOnEditorActionListener { _, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) logIn() }
            }
            actionLogIn.setOnClickListener { logIn() }
            actionForgot.setOnClickListener { showForgotPasswordDialog() }

            versionNumber.text = productFlavor.versionName
            // The multi-factor settings button shows only when engineering mode is on.
            mfaEngineeringModeButton.isVisible = preferences.isEngineeringModeEnabled()
            mfaEngineeringModeButton.setOnClickListener {
                startActivity(MultiFactorSettingsActivity.createIntent(requireContext()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        sjAnalytics.viewDisplayed("login", requireActivity())
    }

    /**
     * Clears old field errors, then checks the username before the password, so only the first
     * empty field gets an error and the presenter is called only when both are filled in.
     */
    private fun logIn() {
        binding.usernameLayout.error = null
        binding.passwordLayout.error = null
        val username = binding.username.text?.toString()?.trim().orEmpty()
        val password = binding.password.text?.toString().orEmpty()
        when {
            username.isEmpty() -> binding.usernameLayout.error = getString(R.string.account_email_invalid_error)
            password.isEmpty() -> binding.passwordLayout.error = getString(R.string.account_password_invalid_error)
            else -> presenter.logIn(username, password)
        }
    }

    /**
     * The email field sits in the dialog's custom layout, so it is looked up on the dialog when
     * the reset button is pressed.
     */
    private fun showForgotPasswordDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(R.string.account_forgotPasswordDialog_label)
            .setMessage(R.string.account_forgotPasswordDialog_text)
            .setView(R.layout.fragment_restore_account)
            .setPositiveButton(R.string.account_resetPassword_action) { dialog, _ ->
                val email = (dialog as? AlertDialog)?.findViewById<TextInputEditText>(R.id.email)?.text?.toString()
                dialog.dismiss()
                // Nothing is sent if the field could not be found, but an empty email is still
                // passed on to the presenter.
                if (email != null) presenter.sendForgotPasswordEmail(email)
            }
            .setNeutralButton(R.string.general_cancel_action) { _, _ -> }
            .show()
    }

    /**
     * Uses the fixed tag so hideProgress can find the dialog; allowing state loss lets it be shown
     * even after the fragment state was saved.
     */
    private fun showProgress(message: Int, cancelable: Boolean) {
        (ProgressDialogFragment.Builder(requireContext())
            .setMessage(message)
            .setCancelable(cancelable)
            .build() as ProgressDialogFragment)
            .showAllowingStateLoss(childFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    /**
     * Neither progress dialog can be cancelled, so each stays until the presenter calls
     * hideProgress.
     */
    override fun showLoggingInProgress() = showProgress(R.string.general_loggingInProgress_label, false)

    override fun showPasswordResetProgress() = showProgress(R.string.account_resettingPassword_label, false)

    /**
     * Does nothing when no progress dialog is showing.
     */
    override fun hideProgress() {
        (childFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as? ProgressDialogFragment)
            ?.dismissAllowingStateLoss()
    }

    /**
     * Uses the same message as the empty-password check in logIn.
     */
    override fun showPasswordFormatError() {
        binding.passwordLayout.error = getString(R.string.account_password_invalid_error)
    }

    override fun showAuthenticationFailure() {
        showLoginError(R.string.account_authentication_error_label, R.string.account_authentication_error_text)
    }

    /**
     * Offers a reset action that reopens the forgot password dialog, next to a cancel action.
     */
    override fun showAccountLockedInformation() {
        showLoginError(
            R.string.account_authentication_error_label,
            R.string.account_lockedAccount_error_text,
            { _, _ -> showForgotPasswordDialog() },
            positiveTitle = R.string.account_resetPassword_action,
            negativeTitle = R.string.general_cancel_action,
        )
    }

    override fun showPhoneNumberBlocked() {
        showLoginError(R.string.login_register_phone_number_error_forbidden_title, R.string.login_register_phone_number_error_forbidden_message)
    }

    /**
     * Uses the same dialog helper as the errors, with the email filled into the text.
     */
    override fun showPasswordResetEmailSent(email: String) {
        showLoginError(
            getString(R.string.account_resetPasswordStarted_label),
            getString(R.string.account_resetPasswordStarted_text, email),
        )
    }

    /**
     * An unlock uses the same message as a password reset.
     */
    override fun showAccountUnlockEmailSent(email: String) = showPasswordResetEmailSent(email)

    override fun showPasswordResetFailed(throwable: Throwable) {
        // API errors keep their message but get the reset-failed title.
        when (val error = ErrorUtils.getPresentableError(context, throwable)) {
            is PresentableApiError -> error.copy(title = getString(R.string.account_resetPasswordFailed_label))
            else -> error
        }.also(::showError)
    }

    override fun showGeneralError(throwable: Throwable) = showError(throwable)

    override fun startEditPhoneEntryActivity(parameter: EditPhoneParameter) {
        // Each step has its own request code so that onActivityResult can tell the results apart.
        startActivityForResult(EditPhoneActivity.createIntent(requireContext(), parameter), REQUEST_CODE_EDIT_PHONE)
    }

    override fun startConfirmPhoneActivity(parameter: ConfirmPhoneParameter) {
        startActivityForResult(ConfirmPhoneActivity.createIntent(requireContext(), parameter), REQUEST_CODE_CONFIRM_PHONE)
    }

    override fun startCodeEntryActivity(parameter: CodeEntryParameter) {
        startActivityForResult(CodeEntryActivity.createIntent(requireContext(), parameter), REQUEST_CODE_CODE_ENTRY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled step leaves the user on the sign-in screen.
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // Edit phone and confirm phone share one branch: a close request comes first, then
            // updated multi-factor info means the number was edited, and anything else counts as
            // confirmed, so an OK result with no data ends in onPhoneNumberWasConfirmed.
            REQUEST_CODE_EDIT_PHONE, REQUEST_CODE_CONFIRM_PHONE -> {
                val updated = data?.getParcelableExtra<MultiFactorAuthInfo>("updated_mfa_auth")
                when {
                    data?.getBooleanExtra("request_close", false) == true -> presenter.onCloseRequestedFromEditOrConfirmPhone()
                    updated != null -> presenter.onPhoneNumberWasEdited(updated)
                    else -> presenter.onPhoneNumberWasConfirmed()
                }
            }
            // Any OK result from code entry completes the step; its data is not read.
            REQUEST_CODE_CODE_ENTRY -> presenter.onCodeEntryComplete()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The attendant is logged in; the station is picked from the home screen.
     */
    override fun selectCurrentStation() = finish()

    /**
     * Always reports RESULT_OK to the host.
     */
    override fun finish() = finishWithResult(Activity.RESULT_OK)

    companion object {
        private const val ARG_EMAIL = "email"
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"
        // These codes only need to differ from one another within this fragment.
        private const val REQUEST_CODE_EDIT_PHONE = 1
        private const val REQUEST_CODE_CONFIRM_PHONE = 2
        private const val REQUEST_CODE_CODE_ENTRY = 3

        // A null email is stored as well, and onViewCreated then falls back to the last used
        // username.
        fun newInstance(email: String?) = SignInFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
