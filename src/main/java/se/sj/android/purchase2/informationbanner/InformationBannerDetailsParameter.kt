/*
 * Parcelable carrier of banner markdown text and its analytics label, passed through fragment
 * arguments.
 */
package se.sj.android.purchase2.informationbanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationBannerDetailsParameter(
    val details: String,
    val analyticsLabel: String
) : Parcelable
