/*
 * Holds the editable email for one email type, checks it and saves it through the repository.
 * Three mutable flows (text, loading flag, error) are combined by a Molecule composition into one
 * UiState flow. saveEmail checks the address first and then calls saveMyProfile, which turns
 * loading on, writes to the repository and publishes the saved address on emailSavedSignal.
 */
package se.sj.android.profile.contact_info

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.profile.contact_info.ui.EmailType

class UpdateContactInfoEmailViewModel @AssistedInject constructor(
  @Assisted val currentEmail: String,
  @Assisted val emailType: EmailType,
  val repository: ContactInfoRepository,
) : ViewModel() {

  data class UiState(
    val email: String?,
    val emailType: EmailType?,
    val isLoading: Boolean,
    val exception: Throwable?,
  ) {
    companion object {
      val Initial = UiState(
        email = null,
        emailType = null,
        isLoading = false,
        exception = null,
      )
    }
  }

  /**
   * Molecule's ContextClock mode needs a frame clock, which AndroidUiDispatcher.Main supplies, and
   * taking viewModelScope's context means the composition is cancelled with the ViewModel.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  /**
   * Stays null until a save succeeds, then holds the address that was saved.
   */
  internal val emailSavedSignal = MutableStateFlow<String?>(null)
  /**
   * Needs only non-whitespace on each side of an "@", and matches() tests the whole string, so
   * "a@b" passes while "a b@c" and "ab" fail.
   */
  private val validateEmailRegex = "\\S+@\\S+".toRegex()

  private val exception = MutableStateFlow<Exception?>(null)
  private val isLoading = MutableStateFlow(false)
  private val email = MutableStateFlow(currentEmail)
  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
    UiState(
      email = email.collectAsState().value,
      emailType = emailType,
      isLoading = isLoading.collectAsState().value,
      exception = exception.collectAsState().value,
    )
  }

  fun saveEmail() {
    viewModelScope.launch {
      // An invalid address sets the exception as a side effect and skips the save; a valid one
      // clears any earlier error before saving.
      if (isEmailValid(email.value)) {
        dismissException()
        saveMyProfile()
      }
    }
  }

  private fun isEmailValid(email: String) =
    validateEmailRegex.matches(email).also { isValid ->
      if (!isValid) exception.value = InvalidEmailException("Invalid email")
    }

  fun onEmailChanged(updatedEmail: String) {
    email.value = updatedEmail
  }

  fun dismissException() {
    exception.value = null
  }

  private suspend fun saveMyProfile() {
    isLoading.value = true
    try {
      // Only the address matching the email type is sent; the rest stay null
      when (emailType) {
        EmailType.PRIVATE_EMAIL_ADDRESS -> repository.saveMyProfile(null, null, email.value, null, null)
        EmailType.BIZ_EMAIL_ADDRESS -> repository.saveMyProfile(email.value, null, null, null, null)
      }
      // Reached only if the repository call did not throw.
      emailSavedSignal.value = email.value
    } catch (e: Exception) {
      exception.value = e
    } finally {
      // Runs on both success and failure, so the loading flag is always reset.
      isLoading.value = false
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(currentEmail: String, emailType: EmailType): UpdateContactInfoEmailViewModel
  }
}
