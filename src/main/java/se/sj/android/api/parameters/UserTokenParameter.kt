/*
 * Login credentials, made Parcelable through @Parcelize so they can be put into a Bundle.
 */
package se.sj.android.api.parameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserTokenParameter(
        val username: String,
        val password: String,
        val persistent: Boolean = true
) : Parcelable
