/*
 * Models each outcome of a login attempt as a sealed type: only Success carries a token and
 * username, and every other case wraps an exception.
 */
package se.sj.android.msal

sealed class LoginResult {
    data class Success(val accessToken: String, val username: String) : LoginResult()
    data class Failure(val exception: Exception) : LoginResult()
    data class Cancelled(val exception: Exception) : LoginResult()
    data class B2CPasswordChange(val exception: Exception) : LoginResult()
    data class AccountLocked(val exception: Exception) : LoginResult()
}
