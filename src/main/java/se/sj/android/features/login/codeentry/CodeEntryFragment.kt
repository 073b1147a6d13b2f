/*
 * Hosts the six-digit SMS login code entry screen: it injects a CodeEntryPresenter in onAttach,
 * binds it to the lifecycle in onCreate, and forwards button clicks to it. The presenter drives
 * the screen back through the CodeEntryView callbacks, which switch between submit and request
 * modes, set input errors, and show progress, snackbars and dialogs. While the fragment is
 * started, an SMS user-consent receiver is registered, and an approved message is parsed for a
 * code that fills the input. Results from the code-not-received screen either close the flow or
 * hand updated MFA info back to the presenter.
 */
package se.sj.android.features.login.codeentry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import javax.inject.Inject
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.LoginBaseFragment
import se.sj.android.features.login.R
import se.sj.android.features.login.codeentry.CodeEntryAction.DEFAULT
import se.sj.android.features.login.codeentry.CodeEntryAction.NEW_CODE_SENT
import se.sj.android.features.login.codeentry.CodeEntryAction.PHONE_NUMBER_CHANGED
import se.sj.android.features.login.codeentry.CodeEntryAction.PHONE_NUMBER_REGISTERED
import se.sj.android.features.login.codenotreceived.CodeNotReceivedActivity
import se.sj.android.features.login.codenotreceived.CodeNotReceivedParameter
import se.sj.android.features.login.databinding.FragmentCodeEntryBinding
import se.sj.android.features.login.extentions.showMaskedNumber
import se.sj.android.preferences.LoginPreferences
import se.sj.android.ui.extensions.overlaps
import se.sj.android.ui.extensions.showSnackBarWithDot

/**
 * Used both in the talkback text and in the regex \d{6} that pulls the code from an SMS, so "Your
 * code is 123456" yields "123456"; a longer digit run yields its first six digits.
 */
private const val CODE_LENGTH = 6

class CodeEntryFragment :
        LoginBaseFragment(),
        CodeEntryView {

    @Inject
    lateinit var presenter: CodeEntryPresenter
    @Inject
    lateinit var loginPreferences: LoginPreferences

    private val binding: FragmentCodeEntryBinding by viewBinding(FragmentCodeEntryBinding::bind)

    /**
     * The receiver only supplies the consent intent; launching it with SMS_CODE_REQUEST routes the
     * user's answer to the code-extraction branch of onActivityResult.
     */
    private val smsCodeReceiver = SmsCodeBroadcastReceiver { consentIntent: Intent ->
        startActivityForResult(consentIntent, SMS_CODE_REQUEST)
    }

    override val warnWhenBacking get() = true

    /**
     * Injection must finish here, before onCreate uses the presenter; it requires the application
     * context to be a ComponentProvider and the ARG_PARAMETER argument set by newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().applicationContext as ComponentProvider)
                .provideComponent(LogInComponent::class.java)
                .codeEntryComponentBuilder()
                .parameter(requireParcelableArgument(ARG_PARAMETER))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Presenter state is saved and restored through the saved state registry under this key,
        // so it survives recreation.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_code_entry, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            commonInitToolbar(toolbar, appBarLayout)

            noCodeReceivedButton.setOnClickListener {
                presenter.onNoCodeReceivedButtonClicked()
            }

            sendNewCodeButton.setOnClickListener {
                presenter.onSendNewCodeButtonClicked()
            }

            // An incomplete code never reaches the presenter; only the local error is shown.
            logInButton.setOnClickListener {
                if (codeInput.isComplete()) {
                    presenter.login(codeInput.getValue())
                }
                else {
                    codeInput.error = getString(R.string.login_code_entry_error_no_code)
                }
            }

            codeInput.talkBack = getString(R.string.login_code_entry_talkback, CODE_LENGTH)

            // Runs on every layout change of the buttons: the app bar collapses while the content
            // overlaps the buttons and expands otherwise.
            buttonsContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                appBarLayout.setExpanded(!(contentContainer overlaps buttonsContainer))
            }

            codeInput.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()

        // Passing null as sender lets a consent prompt be raised for an SMS from any sender.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        // Only broadcasters holding SmsRetriever.SEND_PERMISSION can deliver to the receiver; this
        // registration is paired with the unregister in onStop, so each start/stop cycle registers
        // it once.
        requireActivity().registerReceiver(smsCodeReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(smsCodeReceiver)
    }

    override fun onResume() {
        super.onResume()

        sjAnalytics.viewDisplayed("login - verify account", requireActivity())
        sjAnalytics.logGenericFirebaseEvent("login_submit_code_prompt")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
      when (requestCode) {
        SMS_CODE_REQUEST -> {
            // A declined consent, a missing message or a message without six consecutive digits
            // leaves the input unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?.let(Regex("\\d{$CODE_LENGTH}")::find)
                        ?.value
                        ?.let { binding.codeInput.setCode(it) }
            }
        }
        NEW_CODE_REQUEST -> {
            if (resultCode == Activity.RESULT_OK) {
                // The "request_close" extra decides between closing and adopting new MFA info;
                // when it is absent it counts as false, and "updated_mfa_auth" is then read
                // instead.
                val requestClose = data!!.getBooleanExtra("request_close", false)
                if (requestClose) {
                    presenter.onCloseRequestedFromCodeNotReceived()
                }
                else {
                    val newMfaAuth = data.getParcelableExtra<MultiFactorAuthInfo>("updated_mfa_auth")!!
                    presenter.onNewCodeRequested(newMfaAuth)
                }
            }
            else {
                // Any result other than RESULT_OK, including back navigation, is reported as a
                // cancelled request.
                presenter.onNewCodeRequestCancelled()
            }
        }
        else -> super.onActivityResult(requestCode, resultCode, data)
      }
    }

    override fun showPhoneNumber(number: String) {
        binding.number.showMaskedNumber(number)
    }

    /**
     * DEFAULT maps to null, so no snackbar is shown; every other action shows its message for 5000
     * ms, anchored to the login button.
     */
    override fun showSnackBar(action: CodeEntryAction) {
        val messageRes = when (action) {
            DEFAULT -> null
            PHONE_NUMBER_CHANGED -> R.string.login_number_changed_notification
            PHONE_NUMBER_REGISTERED -> R.string.login_number_registered_notification
            NEW_CODE_SENT -> R.string.login_new_code_sent_notification
        }
        messageRes?.let {
            binding.coordinatorLayout.showSnackBarWithDot(
                    it,
                    SNACKBAR_DURATION_MILLIS,
                    binding.logInButton
            )
        }
    }

    /**
     * With finish true, the screen exits when the dialog's button callback fires; with false, the
     * dialog only informs and the user stays on this step.
     */
    private fun showLoginError(
        titleId: Int,
        messageId: Int,
        finish: Boolean
    ) {
        showLoginError(titleId, messageId, { _, _ -> if (finish) exit() })
    }

    override fun displayError(error: Throwable) {
        showError(error)
    }

    override fun clearCodeError() {
        binding.codeInput.error = null
    }

    override fun alertAndCloseLoginErrorTokenExpired() =
            showLoginError(R.string.login_register_phone_number_error_token_expired_title, R.string.login_register_phone_number_error_token_expired_message, true)

    override fun alertRequestCodeErrorGeneral() =
            showLoginError(R.string.login_send_new_code_error_title, R.string.login_code_entry_error_code_request, false)

    override fun alertRequestCodeErrorAuthenticationFailureForbidden() =
            showLoginError(R.string.login_send_new_code_error_title, R.string.login_code_entry_error_code_request_blocked, false)

    override fun alertAndCloseRequestCodeErrorTokenExpired() =
            showLoginError(R.string.login_send_new_code_error_title, R.string.login_register_phone_number_error_token_expired_message, true)

    override fun displayCodeErrorInvalid() {
        binding.codeInput.error = getString(R.string.login_code_entry_error_wrong_code)
    }

    override fun alertCodeErrorGeneral(error: Throwable) = showError(error)

    override fun displayCodeErrorExpired() {
        binding.codeInput.error = getString(R.string.login_code_entry_error_expired_code)
    }

    override fun displayCodeErrorDialogRevoked() {
        binding.codeInput.error = getString(R.string.login_code_entry_error_revoked_code)
    }

    override fun displayCodeErrorMaxAttempts() {
        binding.codeInput.error = getString(R.string.login_code_entry_error_wrong_code_too_many_times)
    }

    override fun clearCode() {
        binding.codeInput.setCode("")
    }

    /**
     * This mode and setModeCodeRequest are exact opposites: here the login and no-code buttons
     * show and the input is enabled.
     */
    override fun setModeCodeSubmitMode() = binding.run {
        noCodeReceivedButton.isVisible = true
        logInButton.isVisible = true

        sendNewCodeButton.isVisible = false

        codeInput.isEnabled = true
    }

    /**
     * Only the send-new-code button remains, and the input is disabled so no code can be typed
     * until a new one is requested.
     */
    override fun setModeCodeRequest() = binding.run {
        noCodeReceivedButton.isVisible = false
        logInButton.isVisible = false

        sendNewCodeButton.isVisible = true

        codeInput.isEnabled = false
    }

    /**
     * The keyboard is hidden on every call, whether progress is being shown or hidden.
     */
    override fun showProgress(visible: Boolean) {
        // Hide the keyboard
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.codeInput.windowToken, 0)

        binding.progressContainer.isGone = !visible
    }

    /**
     * Ends the flow with RESULT_OK through the base class.
     */
    override fun finish() = finishWithResult(Activity.RESULT_OK)

    override fun startCodeNotReceivedActivity(parameter: CodeNotReceivedParameter) {
        val intent = CodeNotReceivedActivity.createIntent(requireContext(), parameter)
        // Its result comes back under NEW_CODE_REQUEST and is handled in onActivityResult.
        startActivityForResult(intent, NEW_CODE_REQUEST)
    }

    override fun exitActivity() = exit()

    companion object {
        private const val ARG_PARAMETER = "parameter"
        // These request codes are what onActivityResult switches on; any other code goes to the
        // superclass.
        private const val SMS_CODE_REQUEST = 1
        private const val NEW_CODE_REQUEST = 2
        private const val SNACKBAR_DURATION_MILLIS = 5000

        // Stores the parameter under ARG_PARAMETER, which onAttach reads back to build the
        // injection component.
        fun newInstance(parameter: CodeEntryParameter): CodeEntryFragment {
            return CodeEntryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
        }
    }
}
