/*
 * Parcelable code-entry screen arguments: sign-in credentials, the MFA token, an action defaulting
 * to DEFAULT, and two optional phone numbers.
 */
package se.sj.android.features.login.codeentry

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CodeEntryParameter(
    val action: CodeEntryAction = CodeEntryAction.DEFAULT,
    val username: String,
    val password: String,
    val mfaToken: String,
    val registeredPhoneNumber: String?,
    val editedPhoneNumber: String?,
) : Parcelable
