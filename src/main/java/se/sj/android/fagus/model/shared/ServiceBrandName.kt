/*
 * Parcelable service brand: a code and an optional description.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceBrandName(
    val code: String,
    val description: String?,
) : Parcelable
