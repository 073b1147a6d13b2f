/*
 * Carries one campaign code for signup, which may be null.
 */
package se.sj.android.signup

data class SignupData(val campaignCode: String?)
