/*
 * Signup input; campaignCode is null when no code is given.
 */
package se.sj.android.core

data class SignupData(
    val campaignCode: String?,
)
