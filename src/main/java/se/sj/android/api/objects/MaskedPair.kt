/*
 * Parcelable string value with an optional hash that defaults to null.
 */
package se.sj.android.api.objects

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MaskedPair(
    val value: String,
    val hash: String? = null
) : Parcelable
