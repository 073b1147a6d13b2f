/*
 * Holds the optional host, path and scheme of a callback, parcelable between Android components.
 */
package se.sj.android.api.parameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Callback(
    val callbackHost: String?,
    val callbackPath: String?,
    val callbackScheme: String?,
) : Parcelable
