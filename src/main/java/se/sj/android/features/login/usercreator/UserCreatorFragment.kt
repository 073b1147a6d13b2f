/*
 * Shows a sign-up form that streams every edit into the injected presenter. It also acts as that
 * presenter's view: it shows field errors, enables the submit button and switches between four
 * screen states. Injection happens in onAttach, the presenter is bound to the lifecycle in
 * onCreate, and the binding is inflated in onCreateView before onViewCreated wires editors and
 * listeners. Field values live in the presenter; the fragment only forwards input and renders what
 * it is told.
 */
package se.sj.android.features.login.usercreator

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.squareup.moshi.Moshi
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.features.login.LogInComponent
import se.sj.android.features.login.R
import se.sj.android.features.login.databinding.FragmentUserCreatorBinding
import se.sj.android.preferences.Preferences
import se.sj.android.ui.BaseFragment
import se.sj.android.util.themeBoldFont

class UserCreatorFragment : BaseFragment(), UserCreatorView {

  @Inject lateinit var moshi: Moshi
  @Inject lateinit var preferences: Preferences
  @Inject lateinit var productFlavor: ProductFlavor
  @Inject lateinit var navigator: Navigator
  @Inject lateinit var presenter: UserCreatorPresenter
  @Inject lateinit var analytics: SJAnalytics

  /**
   * Set in onCreateView; every view method and listener reads it, so none of them may run before
   * the view exists.
   */
  lateinit var binding: FragmentUserCreatorBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity().applicationContext as ComponentProvider)
      .provideComponent(LogInComponent::class.java)
      .userCreatorComponentBuilder()
      .parameter(UserCreatorParameter())
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Ties the presenter to this fragment's lifecycle and saved-state registry under the fixed key
    // shown.
    presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentUserCreatorBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both title typefaces use the theme's bold font, so the title looks the same collapsed and
    // expanded.
    binding.collapsingToolbarLayout.setCollapsedTitleTypeface((requireContext().themeBoldFont))
    binding.collapsingToolbarLayout.setExpandedTitleTypeface((requireContext().themeBoldFont))
    binding.toolbar.handleUpAsBack()
    initToolbarAsActionBar(binding.toolbar)

    // Editors come first so the spinner has its adapter before setupListeners attaches its
    // selection listener.
    setupEditors()
    setupListeners()
  }

  /**
   * Each error setter passes straight to the matching EditText; a null string clears the shown
   * error.
   */
  override fun setBirthDateError(error: String?) {
    binding.birthDateEditText.error = error
  }

  override fun setFirstNameError(error: String?) {
    binding.firstNameEditText.error = error
  }

  override fun setLastNameError(error: String?) {
    binding.lastNameEditText.error = error
  }

  override fun setEmailError(error: String?) {
    binding.emailEditText.error = error
  }

  override fun setMobilePhoneError(error: String?) {
    binding.mobilePhoneEditText.error = error
  }

  override fun setPasswordError(error: String?) {
    binding.passwordEditText.error = error
  }

  override fun enableCreateAccountButton(enabled: Boolean) {
    binding.createAccountButton.isEnabled = enabled
    // A disabled button is also drawn at half opacity (0.5) so its state is visible; enabling
    // restores 1.0.
    binding.createAccountButton.alpha = if (enabled) 1.0f else 0.5f
  }

  /**
   * Each display method shows one of the four layouts and hides the other three with GONE, so
   * these methods never leave two states showing.
   */
  override fun displayEditor() {
    binding.editLayout.visibility = View.VISIBLE
    binding.progressLayout.visibility = View.GONE
    binding.successLayout.visibility = View.GONE
    binding.failureLayout.visibility = View.GONE
  }

  override fun displayInProgress() {
    binding.editLayout.visibility = View.GONE
    binding.progressLayout.visibility = View.VISIBLE
    binding.successLayout.visibility = View.GONE
    binding.failureLayout.visibility = View.GONE
  }

  override fun displaySuccess() {
    binding.editLayout.visibility = View.GONE
    binding.progressLayout.visibility = View.GONE
    binding.successLayout.visibility = View.VISIBLE
    binding.failureLayout.visibility = View.GONE
  }

  override fun displayFailure(msg: String) {
    binding.editLayout.visibility = View.GONE
    binding.progressLayout.visibility = View.GONE
    binding.successLayout.visibility = View.GONE
    binding.failureLayout.visibility = View.VISIBLE
    // Only the failure state carries text; msg stays shown until the next failure call replaces
    // it.
    binding.failureCauseTextView.text = msg
  }

  private fun setupEditors() {
    // Entry order must match the spinner listener, where position 0 becomes Male and any other
    // position Female.
    binding.genderSpinner.adapter = ArrayAdapter(
      requireContext(),
      R.layout.support_simple_spinner_dropdown_item,
      listOf("Male", "Female")
    )
  }

  private fun setupListeners() {
    // Each text field pushes its full current content to the matching presenter property after
    // every change.
    binding.birthDateEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.birthDate = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )
    binding.firstNameEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.firstName = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )
    binding.lastNameEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.lastName = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )
    binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With this two-entry adapter, position 0 maps to Male and 1 to Female; a cleared
        // selection writes nothing.
        presenter.gender = if (position == 0) Gender.Male else Gender.Female
      }
      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    binding.emailEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.email = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )
    binding.mobilePhoneEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.mobilePhone = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )
    binding.passwordEditText.addTextChangedListener(
      object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          presenter.password = "$s"
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      }
    )

    // No field is read here; the presenter works from the properties the listeners above keep
    // filled.
    binding.createAccountButton.setOnClickListener {
      presenter.createAccount()
    }
  }
}
