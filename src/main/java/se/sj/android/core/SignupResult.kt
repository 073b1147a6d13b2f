/*
 * Signup outcomes; only NewSjPrioMember carries data, a signup token.
 */
package se.sj.android.core

sealed class SignupResult {
    data class NewSjPrioMember(val signupToken: String) : SignupResult()
    data object Login : SignupResult()
    data object ResetPassword : SignupResult()
}
