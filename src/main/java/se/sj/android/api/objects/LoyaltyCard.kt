/*
 * Parcelable holder for one loyalty card number, serialized by Parcelize.
 */
package se.sj.android.api.objects

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyCard(
    val number: String
) : Parcelable
