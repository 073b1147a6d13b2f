/*
 * Screen that offers a new login code or a route to customer service. onAttach builds the
 * subcomponent from the application's LogInComponent with the parameter argument and injects the
 * fields. onCreate then ties the presenter to the lifecycle and saved state. Button clicks go to
 * the presenter or the navigator. The presenter answers through the CodeNotReceivedView methods,
 * which toggle progress, show errors, or finish with a result intent whose extras tell the caller
 * whether to update its MFA info or close.
 */
package se.sj.android.features.login.codenotreceived

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.LoginBaseFragment
import se.sj.android.features.login.R
import se.sj.android.features.login.databinding.FragmentCodeNotReceivedBinding
import se.sj.android.preferences.LoginPreferences
import javax.inject.Inject

class CodeNotReceivedFragment :
    LoginBaseFragment(),
    CodeNotReceivedView {

    @Inject
    lateinit var loginPreferences: LoginPreferences

    @Inject
    lateinit var presenter: CodeNotReceivedPresenter

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var navigator: Navigator

    private val binding: FragmentCodeNotReceivedBinding by viewBinding(FragmentCodeNotReceivedBinding::bind)

    /**
     * Injection happens here, before onCreate, so the lateinit presenter, analytics and navigator
     * are set before onCreate and onViewCreated use them. If the application context does not
     * implement ComponentProvider, the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(LogInComponent::class.java)
            .codeNotReceivedComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Presenter state is saved in and restored from savedStateRegistry under this key, so it
        // survives recreation.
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
    ): View {
        // This only inflates the layout, and the binding delegate reads its views afterwards in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_code_not_received, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appbar)

        binding.sendNewCodeButton.setOnClickListener {
            presenter.newCodeButtonClicked()
        }

        binding.customerServiceButton.setOnClickListener {
            // The event is logged before navigating away, so it is recorded even if navigation
            // leaves the app.
            analytics.logGenericFirebaseEvent("login_contact_prompt")
            navigator.navigateToContactUs(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()

        // Both events fire on every resume, including a return from the contact screen, not only
        // on first display.
        analytics.viewDisplayed("login - no code received", requireActivity())
        analytics.logGenericFirebaseEvent("login_no_code_prompt")
    }

    // CodeNotReceivedView
    override fun displayError(error: Throwable) {
        showError(error)
    }

    override fun displayErrorPhoneBlocked() {
        showLoginError(
            R.string.login_send_new_code_error_title,
            R.string.login_code_entry_error_code_request_blocked,
        )
    }

    /**
     * The screen closes only when the dialog button is clicked, with a close request rather than a
     * plain OK.
     */
    override fun displayErrorAndCloseTokenExpired() {
        showLoginError(
            R.string.login_send_new_code_error_title,
            R.string.login_register_phone_number_error_token_expired_message,
            DialogInterface.OnClickListener { _, _ ->
                finishWithCloseRequest()
            },
        )
    }

    /**
     * With non-null info the result carries updated_mfa_auth and request_close=false. With null
     * info the result is RESULT_OK and an intent with no extras.
     */
    override fun finishWithOk(updatedMultiFactorAuthInfo: MultiFactorAuthInfo?) {
        finishWithResult(
            Activity.RESULT_OK,
            Intent().apply {
                if (updatedMultiFactorAuthInfo != null) {
                    putExtra("updated_mfa_auth", updatedMultiFactorAuthInfo)
                    putExtra("request_close", false)
                }
            },
        )
    }

    override fun finishWithCancel() {
        // This is the only result that is not RESULT_OK.
        finishWithResult(Activity.RESULT_CANCELED)
    }

    override fun showProgress(visible: Boolean) {
        // GONE also removes the container from layout, not just hiding it.
        binding.progressContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike finishWithOk, this sets request_close to true, so the caller can tell closing apart
     * from updating.
     */
    private fun finishWithCloseRequest() {
        finishWithResult(Activity.RESULT_OK, Intent().putExtra("request_close", true))
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter is stored under ARG_PARAMETER, which onAttach reads back with
         * requireParcelableArgument during injection.
         */
        fun newInstance(parameter: CodeNotReceivedParameter): CodeNotReceivedFragment {
            return CodeNotReceivedFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_PARAMETER, parameter)
                    }
                }
        }
    }
}
