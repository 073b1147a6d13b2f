/*
 * Holds the login-migration screen state in one StateFlow, whose email starts from the saved-state
 * argument. Edits replace the email input, and onLogin checks the trimmed address and, if it is
 * valid, asks the repository in viewModelScope. The result or failure is written back into the
 * state, and dismissDialog clears a shown failure.
 */
package se.sj.android.login_migration

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.login_migration.repository.MigrationRepository

/**
 * Asks the server whether the entered email address has been migrated to the MSAL login. The
 * field starts with the last used email passed to the screen.
 */
@HiltViewModel
class LoginMigrationViewModel @Inject constructor(
    private val repository: MigrationRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class EmailInputState(
        val emailInput: String = "",
        val emailInputError: Boolean = false,
    )

    sealed interface MigrationStatus {
        data object NotChecked : MigrationStatus
        data object Checking : MigrationStatus
        data class Checked(val isMSAL: Boolean) : MigrationStatus
    }

    data class UIState(
        val emailInputState: EmailInputState = EmailInputState(),
        val status: MigrationStatus = MigrationStatus.NotChecked,
        val exception: Exception? = null,
    ) {
        fun isLoading() = status == MigrationStatus.Checking

        /** Null until the server has answered for the entered address. */
        fun isMSAL() = (status as? MigrationStatus.Checked)?.isMSAL
    }

    private val _uiState = MutableStateFlow(
        UIState(
            emailInputState = EmailInputState(
                emailInput = savedStateHandle.get<String>(LoginMigrationFragment.LAST_USED_EMAIL_PARAMETER).orEmpty(),
            ),
        ),
    )
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    fun updateEmail(email: String) {
        // Replacing the whole input state also clears an earlier format error on each edit.
        _uiState.update { it.copy(emailInputState = EmailInputState(emailInput = email)) }
    }

    fun onLogin() {
        val email = _uiState.value.emailInputState.emailInput.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // An invalid address marks the field and sends no request; the status stays as it was.
            _uiState.update { it.copy(emailInputState = it.emailInputState.copy(emailInputError = true)) }
            return
        }
        // Clearing the exception hides an earlier error while the new check runs.
        _uiState.update { it.copy(status = MigrationStatus.Checking, exception = null) }
        viewModelScope.launch {
            try {
                val isMSAL = repository.isEmailMigratedToMsal(email)
                _uiState.update { it.copy(status = MigrationStatus.Checked(isMSAL)) }
            } catch (e: Exception) {
                // A failure returns to NotChecked, so isMSAL is null again, and keeps the
                // exception until dismissDialog clears it.
                _uiState.update { it.copy(status = MigrationStatus.NotChecked, exception = e) }
            }
        }
    }

    fun dismissDialog() {
        _uiState.update { it.copy(exception = null) }
    }
}
