/*
 * Holds the contact-info screen state: three mutable flows for the customer profile, loading flag
 * and last exception are read by a Molecule composition that emits a combined UiState through
 * uiState. Starting that composition triggers the first profile fetch, and a completed login or a
 * saved email triggers another on viewModelScope. Each fetch raises the loading flag, stores the
 * customer or the caught exception, and lowers the flag in finally.
 */
package se.sj.android.profile.contact_info

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.profile.repository.SessionCustomer

@HiltViewModel(assistedFactory = ContactInfoViewModel.Factory::class)
class ContactInfoViewModel @AssistedInject constructor(
    private val repository: ContactInfoRepository,
) : ViewModel() {

    /**
     * ContextClock mode needs a frame clock in the coroutine context; AndroidUiDispatcher.Main
     * provides one, while viewModelScope's context ties cancellation to the ViewModel.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    private val profileResponse = MutableStateFlow<SessionCustomer?>(null)
    private val exception = MutableStateFlow<Exception?>(null)
    private val isLoading = MutableStateFlow(false)

    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val profileResponseState by profileResponse.collectAsState()
        val isLoadingState by isLoading.collectAsState()
        val exceptionState by exception.collectAsState()

        // Keyed on Unit, the effect runs once when the composition starts and is not restarted by
        // recompositions triggered by the three flows.
        LaunchedEffect(Unit) { fetchMyProfile() }
        UiState(
            profileResponseState,
            isLoadingState,
            exceptionState,
        )
    }

    fun onMsalLoginContractResult(msalLoginContractResult: MsalLoginContractResult) {
        // Only a successful login refreshes the profile; cancellation leaves state unchanged.
        when (msalLoginContractResult) {
            MsalLoginContractResult.Cancelled -> Unit
            MsalLoginContractResult.LoggedIn -> viewModelScope.launch { fetchMyProfile() }
        }
    }

    fun onEmailSaved(email: String) {
        viewModelScope.launch { fetchMyProfile() }
    }

    fun dismissException() {
        this.exception.value = null
    }

    /**
     * A successful fetch does not clear an earlier exception; it remains until dismissException.
     */
    private suspend fun fetchMyProfile() {
        isLoading.value = true
        try {
            repository.getCustomer().let { profile ->
                this.profileResponse.value = profile
            }
        } catch (e: Exception) {
            this.exception.value = e
        } finally {
            isLoading.value = false
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(): ContactInfoViewModel
    }

    data class UiState(
        val profile: SessionCustomer?,
        val isLoading: Boolean,
        val exception: Throwable?,
    ) {
        companion object {
            val Initial = UiState(
                profile = null,
                isLoading = true,
                exception = null,
            )
        }
    }
}
