/*
 * Models three outcomes: a new member with a token, login, or password reset.
 */
package se.sj.android.signup

sealed class SignupResult {

    data class NewSjPrioMember(
        val signupToken: String
    ) : SignupResult()

    object Login : SignupResult()
    object ResetPassword : SignupResult()
}
