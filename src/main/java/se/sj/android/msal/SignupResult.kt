/*
 * The outcome of signup. It is sealed, so a `when` covering these three cases needs no else.
 */
package se.sj.android.msal

sealed class SignupResult {
    data class Success(val accessToken: String, val username: String) : SignupResult()
    data class Failure(val exception: Exception) : SignupResult()
    data class Cancelled(val exception: Exception) : SignupResult()
}
