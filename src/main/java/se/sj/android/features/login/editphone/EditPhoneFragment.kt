/*
 * Shows a screen where the user enters a phone number, either to change it or to register it,
 * depending on the action in the fragment's parameter. onAttach reads that parameter and injects
 * the presenter through a component built with it, and onCreate binds the presenter to the
 * lifecycle. The Confirm button sends the raw field text to the presenter. The presenter then
 * calls back the EditPhoneView methods to show progress or errors, or to finish with a result
 * intent. The parameter must be set in onAttach before onViewCreated, onResume or warnWhenBacking
 * read it.
 */
package se.sj.android.features.login.editphone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.hideSoftInputMethod
import javax.inject.Inject
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.LoginBaseFragment
import se.sj.android.features.login.R
import se.sj.android.features.login.databinding.FragmentEditPhoneBinding
import se.sj.android.preferences.LoginPreferences
import se.sj.android.ui.extensions.overlaps
import se.sj.android.util.SimpleTextWatcher

class EditPhoneFragment : LoginBaseFragment(), EditPhoneView {

	@Inject
	lateinit var presenter: EditPhonePresenter

	@Inject
	lateinit var loginPreferences: LoginPreferences

	private val binding by viewBinding(FragmentEditPhoneBinding::bind)

	/**
	 * Assigned in onAttach. Reading it before the fragment is attached throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var parameter: EditPhoneParameter

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// This must come before the component build, because the builder takes the parameter.
		parameter = requireParcelableArgument(ARG_PARAMETER)
		(requireActivity().applicationContext as ComponentProvider)
			.provideComponent(LogInComponent::class.java)
			.editPhoneComponentBuilder()
			.parameter(parameter)
			.build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This runs after the injection in onAttach, so presenter is already set. Presenter state
		// is kept in savedStateRegistry under this key.
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_edit_phone, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The toolbar title is blanked because the heading is shown in binding.title instead.
		binding.toolbar.setTitle("")
		commonInitToolbar(binding.toolbar, binding.appBarLayout)

		// EDIT hides the description and REGISTER shows it. Both set their own title and button
		// label.
		when (parameter.action) {
			EditPhoneAction.EDIT -> {
				binding.title.text = getString(R.string.login_edit_phone_number_title)
				binding.editPhoneButton.text = getString(R.string.login_phone_number_edit_button_label)
				binding.description.visibility = View.GONE
			}
			EditPhoneAction.REGISTER -> {
				binding.title.text = getString(R.string.login_register_phone_number_title)
				binding.editPhoneButton.text = getString(R.string.login_phone_number_register_button_label)
				binding.description.visibility = View.VISIBLE
			}
		}

		binding.editPhoneButton.setOnClickListener {
			// Null text becomes an empty string, so the presenter always gets a non-null value and
			// does the validation itself.
			presenter.onConfirmPhoneButtonClicked(binding.phone.text?.toString().orEmpty())
		}

		// Both views re-run scrollContent on any layout change, for example when an error message
		// makes the field taller.
		binding.editPhoneButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollContent() }
		binding.phoneLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scrollContent() }
		binding.phone.addTextChangedListener(
			object : SimpleTextWatcher {
				override fun afterTextChanged(s: Editable) {
					// Any edit clears an error set by showInvalidPhoneNumber or
					// showErrorPhoneBlocked.
					binding.phoneLayout.error = null
				}
			}
		)

		binding.phoneLayout.requestFocus()
	}

	override fun onResume() {
		super.onResume()
		// Logged in onResume rather than once, so every return to the screen records another view.
		when (parameter.action) {
			EditPhoneAction.EDIT -> {
				sjAnalytics.viewDisplayed("login - change mobile number", requireActivity())
				sjAnalytics.logGenericFirebaseEvent("login_edit_phone_prompt")
			}
			EditPhoneAction.REGISTER -> {
				sjAnalytics.viewDisplayed("login - register mobile number", requireActivity())
				sjAnalytics.logGenericFirebaseEvent("login_add_phone_prompt")
			}
		}
	}

	/**
	 * The back warning is only for REGISTER.
	 */
	override val warnWhenBacking: Boolean
		get() = parameter.action == EditPhoneAction.REGISTER

	/**
	 * Success and close requests both return RESULT_OK, so the caller must check ARG_REQUEST_CLOSE
	 * to tell them apart. Here it is false, and the updated MFA info is attached.
	 */
	override fun finishWithEditedPhoneNumber(multiFactorAuthInfo: MultiFactorAuthInfo) {
		finishWithResult(
			Activity.RESULT_OK,
			Intent().putExtra(ARG_UPDATED_MFA_AUTH, multiFactorAuthInfo).putExtra(ARG_REQUEST_CLOSE, false)
		)
	}

	/**
	 * Carries no MFA info, only the close flag set to true.
	 */
	private fun finishWithCloseRequest() {
		finishWithResult(Activity.RESULT_OK, Intent().putExtra(ARG_REQUEST_CLOSE, true))
	}

	override fun showInvalidPhoneNumber() {
		binding.phoneLayout.error = getString(R.string.login_register_phone_number_error_message)
	}

	override fun displayError(error: Throwable) = showError(error)

	override fun showErrorPhoneBlocked() {
		binding.phoneLayout.error = getString(R.string.login_code_entry_error_code_request_blocked_previously)
	}

	/**
	 * Pressing the dialog button finishes with a close request instead of leaving the user on the
	 * screen.
	 */
	override fun displayErrorAndCloseForbidden() {
		showLoginError(
			R.string.login_register_phone_number_error_forbidden_title,
			R.string.login_register_phone_number_error_forbidden_message,
			{ _, _ -> finishWithCloseRequest() }
		)
	}

	override fun displayErrorAndCloseTokenExpired() {
		showLoginError(
			R.string.login_register_phone_number_error_token_expired_title,
			R.string.login_register_phone_number_error_token_expired_message,
			{ _, _ -> finishWithCloseRequest() }
		)
	}

	override fun showProgress(visible: Boolean) {
		binding.progressContainer.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun hideKeyboard() {
		activity?.let { it.hideSoftInputMethod() }
	}

	/**
	 * If the field overlaps the button, for example on a short screen, it scrolls to the bottom so
	 * the button stays reachable. Otherwise it scrolls back to the top.
	 */
	private fun scrollContent() {
		val phoneLayout = binding.phoneLayout
		val registerButton = binding.editPhoneButton
		if (phoneLayout.overlaps(registerButton)) {
			binding.scrollView.fullScroll(View.FOCUS_DOWN)
		} else {
			binding.scrollView.fullScroll(View.FOCUS_UP)
		}
	}

	companion object {
		private const val ARG_PARAMETER = "parameter"

		/**
		 * Keys for the result intent extras read by the caller.
		 */
		const val ARG_REQUEST_CLOSE = "request_close"
		const val ARG_UPDATED_MFA_AUTH = "updated_mfa_auth"

		/**
		 * Puts the parameter into the arguments, which is where onAttach reads it back.
		 */
		fun newInstance(parameter: EditPhoneParameter): EditPhoneFragment {
			val fragment = EditPhoneFragment()
			val arguments = Bundle()
			arguments.putParcelable(ARG_PARAMETER, parameter)
			fragment.arguments = arguments
			return fragment
		}
	}
}
