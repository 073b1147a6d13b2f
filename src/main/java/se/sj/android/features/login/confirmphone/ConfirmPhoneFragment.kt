/*
 * Shows the user's masked phone number and lets them confirm it or edit it, forwarding each button
 * click to the injected presenter. Dependencies come from a subcomponent built with the parcelled
 * parameter in onAttach, and the presenter is bound to the lifecycle in onCreate, so injection
 * always happens before binding. Editing opens EditPhoneActivity for a result. The reply either
 * asks this screen to close or carries updated multi-factor info to the presenter. The screen ends
 * with RESULT_OK, and its "request_close" and "updated_mfa_auth" extras tell the caller which of
 * these outcomes happened.
 */
package se.sj.android.features.login.confirmphone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import javax.inject.Inject
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.LoginBaseFragment
import se.sj.android.features.login.R
import se.sj.android.features.login.databinding.FragmentConfirmPhoneBinding
import se.sj.android.features.login.editphone.EditPhoneActivity
import se.sj.android.features.login.editphone.EditPhoneParameter
import se.sj.android.features.login.extentions.showMaskedNumber
import se.sj.android.preferences.LoginPreferences

class ConfirmPhoneFragment :
    LoginBaseFragment(),
    ConfirmPhoneView {
    @Inject
    lateinit var presenter: ConfirmPhonePresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var loginPreferences: LoginPreferences

    private val binding by viewBinding(FragmentConfirmPhoneBinding::bind)
    private lateinit var parameter: ConfirmPhoneParameter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument is read first because the component builder needs it before build and
        // inject can run.
        parameter = requireParcelableArgument<ConfirmPhoneParameter>(ARG_PARAMETER)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(LogInComponent::class.java)
            .confirmPhoneComponentBuilder()
            .parameter(parameter)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string key names the saved-state entry for the presenter, so changing it would lose
        // state that was saved under the old key.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_confirm_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = ""
        commonInitToolbar(binding.toolbar, binding.appBarLayout)

        binding.confirmPhoneButton.setOnClickListener { presenter.onConfirmPhoneButtonClicked() }
        binding.editPhoneButton.setOnClickListener { presenter.onEditPhoneButtonClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only an OK reply from the edit screen is handled here. A cancel, or any other
            // request code, goes to the superclass.
            requestCode == REQUEST_CODE_EDIT_PHONE && resultCode == Activity.RESULT_OK -> when {
                // A close request takes precedence. Otherwise the reply must carry
                // "updated_mfa_auth", and the non-null assertions throw if the data or that extra
                // is missing.
                data != null && data.getBooleanExtra("request_close", false) ->
                    presenter.onCloseRequestedFromEditPhone()
                else -> presenter.onPhoneNumberWasEdited(data!!.getParcelableExtra<MultiFactorAuthInfo>("updated_mfa_auth")!!)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Errors are passed straight to the base fragment's showError.
     */
    override fun displayError(error: Throwable) = showError(error)

    override fun displayErrorPhoneBlocked() {
        showLoginError(
            R.string.login_confirm_phone_number_error_title,
            R.string.login_code_entry_error_code_request_blocked
        )
    }

    override fun displayErrorAndCloseTokenExpired() {
        showLoginError(
            R.string.login_confirm_phone_number_error_title,
            R.string.login_register_phone_number_error_token_expired_message,
            { _, _ -> finishWithCloseRequest() }
        )
    }

    override fun startEditPhoneActivity(parameter: EditPhoneParameter) {
        // The request code is what lets onActivityResult recognise the edit screen's reply.
        startActivityForResult(EditPhoneActivity.createIntent(requireContext(), parameter), REQUEST_CODE_EDIT_PHONE)
    }

    override fun finish(updatedMultiFactorAuthInfo: MultiFactorAuthInfo?) {
        // When the info is null, the result intent carries no extras at all.
        finishWithResult(Activity.RESULT_OK, Intent().also {
            if (updatedMultiFactorAuthInfo != null) {
                it.putExtra("updated_mfa_auth", updatedMultiFactorAuthInfo)
                // "request_close" is set to false next to the info, so a reader that checks for a
                // close request first still reaches the update.
                it.putExtra("request_close", false)
            }
        })
    }

    override fun finishWithCloseRequest() {
        // Unlike finish, this path sends no multi-factor info, only the close flag.
        finishWithResult(Activity.RESULT_OK, Intent().putExtra("request_close", true))
    }

    override fun startContactUsActivity() {
        navigator.navigateToContactUs(requireContext())
    }

    override fun showProgress(visible: Boolean) {
        binding.progressContainer.isVisible = visible
    }

    override fun onResume() {
        super.onResume()
        // Analytics run on every resume, so returning from the edit screen logs the view again.
        sjAnalytics.viewDisplayed("login - verify mobile number", requireActivity())
        sjAnalytics.logGenericFirebaseEvent("login_confirm_phone_prompt")
    }

    override fun showPhoneNumber(number: String) {
        binding.number.showMaskedNumber(number)
    }

    override val warnWhenBacking: Boolean
        get() = true

    companion object {
        private const val ARG_PARAMETER = "parameter"
        /**
         * This value is matched in onActivityResult. It is public, but within this screen only the
         * edit-phone launch uses it.
         */
        const val REQUEST_CODE_EDIT_PHONE = 1

        fun newInstance(parameter: ConfirmPhoneParameter) = ConfirmPhoneFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMETER, parameter)
            }
        }
    }
}
