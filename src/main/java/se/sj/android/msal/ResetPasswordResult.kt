/*
 * The outcome of a password reset. Because the class is sealed, a `when` can cover all three cases
 * without an else branch.
 */
package se.sj.android.msal

sealed class ResetPasswordResult {
    data class Success(val accessToken: String, val username: String) : ResetPasswordResult()
    data class Failure(val exception: Exception) : ResetPasswordResult()
    data class Cancelled(val exception: Exception) : ResetPasswordResult()
}
