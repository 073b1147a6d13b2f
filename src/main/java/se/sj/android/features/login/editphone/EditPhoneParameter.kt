/*
 * Parcelable fragment argument that carries the MFA token and the action.
 */
package se.sj.android.features.login.editphone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPhoneParameter(val mfaToken: String, val action: EditPhoneAction) : Parcelable
