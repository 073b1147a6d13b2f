/*
 * Holds one signup token, and instances with equal tokens compare equal.
 */
package se.sj.android.signup.signup

data class NewSJPrioMember(
    val signupToken: String,
)
