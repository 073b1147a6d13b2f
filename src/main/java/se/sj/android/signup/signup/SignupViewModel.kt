/*
 * Drives a membership signup screen by keeping each input and outcome in its own state flow and
 * folding them into one UiState through Molecule. onSignupContinue validates the ssn and terms,
 * then signup branches on login status. Logged-in users get a member-status check, and others get
 * a customer lookup by ssn. Either path can end in createASJPrioMember, which registers the user,
 * refreshes the customer, reloads the account and then fires newSJPrioMember. Results reach the UI
 * through two CallbackSignals or through the exception and validationErrors flows, which
 * dismissDialog and setTermsAccepted clear.
 */
package se.sj.android.signup.signup

import android.text.TextUtils

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.msal.AuthManager
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.ui.compose.components.CallbackSignal

/**
 * campaignCode is supplied per instance through Factory, while the repositories and AuthManager
 * come from injection.
 */
class SignupViewModel @AssistedInject constructor(
    @Assisted campaignCode: String?,
    private val signupRepository: SignupRepository,
    private val authManager: AuthManager,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    /**
     * The context keeps viewModelScope's job, so the molecule stops when the ViewModel is cleared,
     * and adds AndroidUiDispatcher.Main, whose frame clock RecompositionMode.ContextClock needs.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Fired with toggleOn carrying the token from either the customer lookup or a finished
     * registration.
     */
    internal val newSJPrioMember = CallbackSignal<NewSjPrioMember>()
    /**
     * Every toggleOn in this class passes CustomerMatch(true).
     */
    internal val customerWithActiveLoginMatch = CallbackSignal<CustomerMatch>()

    private val isLoading = MutableStateFlow(false)
    private val exception = MutableStateFlow<Exception?>(null)
    private val ssn = MutableStateFlow("")
    private val isTermsAndConditionsAccepted = MutableStateFlow(false)
    private val validationErrors = MutableStateFlow(emptySet<ValidationError>())
    /**
     * Seeded from the assisted argument and may stay null; it is trimmed only when sent to the
     * repository.
     */
    private val currentCampaignCode = MutableStateFlow(campaignCode)

    data class NewSjPrioMember(val signupToken: String)

    data class CustomerMatch(val hasLogin: Boolean)

    /**
     * Recomposes whenever any source flow emits. isLoggedIn reads false until AuthManager's flow
     * emits its first value.
     */
    internal val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            isLoading = isLoading.collectAsState().value,
            exception = exception.collectAsState().value,
            ssn = ssn.collectAsState().value,
            isTermsAndConditionsAccepted = isTermsAndConditionsAccepted.collectAsState().value,
            validationErrors = validationErrors.collectAsState().value,
            campaignCode = currentCampaignCode.collectAsState().value,
            isLoggedIn = authManager.isLoggedIn.collectAsState(initial = false).value
        )
    }

    data class UiState(
        val isLoading: Boolean,
        val exception: Exception?,
        val ssn: String,
        val isTermsAndConditionsAccepted: Boolean,
        val validationErrors: Set<ValidationError>,
        val campaignCode: String?,
        val isLoggedIn: Boolean
    )

    sealed class ValidationError {
        data object InvalidSsn : ValidationError()
        data object UncheckedTermsAndCondition : ValidationError()
        data object ProtectedSsn : ValidationError()
        data object InvalidAge : ValidationError()
        data object Deceased : ValidationError()
    }

    // A valid ssn has 12 digits once dashes and whitespace are removed
    private fun isSsnValid(ssn: String): Boolean {
        // Example: "19900101-1234 " becomes "199001011234", which is 12 digits and valid;
        // "900101-1234" leaves 10 digits and fails, and an empty string fails on length.
        val digits = ssn.replace("-", "").filterNot { it.isWhitespace() }
        return digits.length == 12 && TextUtils.isDigitsOnly(digits)
    }

    private fun validateFields(): Set<ValidationError> {
        // Both checks run independently, so one call can report InvalidSsn and
        // UncheckedTermsAndCondition together.
        return buildSet {
            if (!(isSsnValid(ssn.value))) {
                add(ValidationError.InvalidSsn)
            }
            if (!isTermsAndConditionsAccepted.value) {
                add(ValidationError.UncheckedTermsAndCondition)
            }
        }
    }

    /**
     * Replaces the whole error set, so InvalidAge or Deceased from an earlier attempt are cleared
     * on each continue.
     */
    private fun validate(): Boolean = validateFields().also { this@SignupViewModel.validationErrors.update { _ -> it } }.isEmpty()

    fun onAddCampaignCode(campaignCode: String) {
        // Blank input is ignored and keeps the current code; non-blank input is stored untrimmed.
        if (campaignCode.isBlank()) return
        currentCampaignCode.update { campaignCode }
    }

    fun onRemoveCampaignCode() {
        currentCampaignCode.update { null }
    }

    private fun signup() {
        // Uses the synchronous login check, whereas createASJPrioMember waits on
        // awaitLoggedInStatus.
        if (authManager.isLoggedIn()) {
            checkCustomerMembership()
        } else {
            checkIfCustomerExists(ssn.value)
        }
    }

    private fun checkCustomerMembership() {
        viewModelScope.launch {
            try {
                val memberStatus = signupRepository.checkCustomerMemberStatus()

                // Active or Inactive status raises the match signal; any other status goes on to
                // register with the current ssn.
                if (memberStatus == CustomerMemberStatus.Active || memberStatus == CustomerMemberStatus.Inactive) {
                    this@SignupViewModel.customerWithActiveLoginMatch.toggleOn(CustomerMatch(true))
                } else {
                    createASJPrioMember(ssn.value)
                }
            } catch (e: Exception) {
                this@SignupViewModel.exception.update { e }
            }
        }
    }

    private fun checkIfCustomerExists(ssn: String) {
        viewModelScope.launch {
            // isLoading is reset after the try/catch, so it returns to false on success and after
            // any handled failure.
            isLoading.update { true }
            try {
                val customer = signupRepository.checkIfCustomerExists(ssn)
                this@SignupViewModel.newSJPrioMember.toggleOn(
                    NewSjPrioMember(
                        signupToken = customer.signupToken
                    )
                )
            } catch (e: Exception) {
                handleCheckIfCustomerExistsExceptions(ssn, e)
            }
            isLoading.update { false }
        }
    }

    private fun handleCheckIfCustomerExistsExceptions(ssn: String, exception: Exception) {
        // Null when the exception is not a NetworkException, in which case every check below fails
        // and the raw exception is shown.
        val networkError = (exception as? NetworkException)?.networkError

        // && binds tighter than ||, so this reads as a BffError with status 404, or a BffError
        // with code 52004; either one goes on to registration.
        if (networkError is BffError && networkError.status == 404 ||
            (networkError as? BffError)?.code == 52004
        ) {
            createASJPrioMember(ssn)
        } else {
            // Example: code 52005 raises the match signal instead of a dialog, and a non-BFF error
            // (code null) falls to else.
            when ((networkError as? BffError)?.code) {
                52001 -> this.exception.update {
                    CustomerInactiveException(
                        "The selected membership is inactive"
                    )
                }

                52002 -> this.exception.update {
                    CustomerInactiveException(
                        "Petra Customer Id not found or invalid"
                    )
                }

                52005 -> customerWithActiveLoginMatch.toggleOn(
                    CustomerMatch(true)
                )

                else -> this.exception.update { exception }
            }
        }
    }

    private fun createASJPrioMember(ssn: String) {
        viewModelScope.launch {
            isLoading.update { true }
            try {
                // Picks the logged-in or anonymous endpoint; a null campaign code stays null after
                // trim.
                val signupToken = if (authManager.awaitLoggedInStatus()) {
                    signupRepository.becomeASJPrioMemberAsLoggedInUser(ssn, currentCampaignCode.value?.trim())
                } else {
                    signupRepository.becomeASJPrioMember(ssn, currentCampaignCode.value?.trim())
                }
                // The body runs at least once and waits 3000 ms after each refresh. If membership
                // appears after the second refresh, counter is 2 and the loop stops after about 6
                // s; otherwise it ends after three refreshes, about 9 s.
                var counter = 0
                // Keeps refreshing the customer until the membership is present, at most three times
                do {
                    customerRepository.updateLoggedInCustomer()
                    counter++
                    delay(3000)
                } while (counter < 3 && customerRepository.customer.value?.membership == null)
                // The account reload runs after the refresh loop, so the signal below fires only
                // once the customer data has been refreshed.
                authManager.forceReloadAccount()
                newSJPrioMember.toggleOn(NewSjPrioMember(signupToken = signupToken.signupToken))
            } catch (e: Exception) {
                // Unwraps the BFF code only when the exception is a NetworkException carrying a
                // BffError; anything else reaches else and is shown as is.
                when ((e as? NetworkException)?.networkError?.let { (it as? BffError)?.code }) {
                    20002 -> this@SignupViewModel.exception.update {
                        CustomerHasProtectedSsnException("Customer has got protected ssn")
                    }

                    // These codes replace the whole error set with a single field error rather
                    // than opening a dialog.
                    20001 -> this@SignupViewModel.validationErrors.update { setOf(ValidationError.Deceased) }
                    52007 -> this@SignupViewModel.validationErrors.update { setOf(ValidationError.InvalidAge) }
                    else -> this@SignupViewModel.exception.update { e }
                }
            }
            isLoading.update { false }
        }
    }

    fun onSignupContinue() {
        // When validation fails nothing is sent, and the errors appear through validationErrors.
        if (validate()) {
            signup()
        }
    }

    @AssistedFactory
    fun interface Factory {
        fun create(
            campaignCode: String?
        ): SignupViewModel
    }

    fun dismissDialog() {
        // Clears only the dialog; validationErrors are left as they are.
        exception.update { null }
    }

    companion object {
        /**
         * Wraps the assisted factory and campaign code in a ViewModelProvider.Factory for callers
         * that need that type.
         */
        fun provideFactory(
            assistedFactory: Factory,
            campaignCode: String?
        ): ViewModelProvider.Factory = SignupViewModelCompanionProvideFactoryClosure(
            assistedFactory,
            campaignCode
        )
    }

    fun onSsnChanged(ssn: String) {
        // Editing does not clear InvalidSsn; that error stays until the next continue
        // re-validates.
        this.ssn.update { ssn }
    }

    fun setTermsAccepted(accepted: Boolean) {
        isTermsAndConditionsAccepted.update { accepted }
        // Only the terms error is removed here; unchecking does not add it back until the next
        // validate.
        validationErrors.update {
            it - ValidationError.UncheckedTermsAndCondition
        }
    }

    class CustomerMatchException(message: String) : Exception(message)
    /**
     * These types are stored in the exception flow rather than thrown, so the UI can tell the
     * dialogs apart by type.
     */
    class CustomerHasProtectedSsnException(message: String) : Exception(message)
    class CustomerInactiveException(message: String) : Exception(message)
}
