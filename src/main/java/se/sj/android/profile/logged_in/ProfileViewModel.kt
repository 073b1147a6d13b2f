/*
 * Turns the auth manager's login state into a stream of tokens for the logged-in profile, and
 * starts logout without blocking the caller.
 */
package se.sj.android.profile.logged_in

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.msal.AuthManager

class ProfileViewModel @Inject constructor(
    private val customerApi: CustomerApi,
    private val authManager: AuthManager
) : ViewModel() {

    // Emits a token each time the user is logged in; failures end the flow silently.
    val authToken: Flow<String> = authManager.isLoggedIn
        .filter { it }
        .map { authManager.getToken() }
        .catch { }

    fun logOut() {
        // Runs in viewModelScope, so the logout work is tied to this ViewModel's lifetime and is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            authManager.logOut()
        }
    }
}
