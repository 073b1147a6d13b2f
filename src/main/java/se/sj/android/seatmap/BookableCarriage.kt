/*
 * Parcelable carriage that can be booked, with its type and class flags; the optional flags
 * default to false.
 */
package se.sj.android.seatmap

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookableCarriage(
    val id: String,
    override val type: CarriageType,
    val hasComfortClass: Boolean,
    val hasStandardExtendedClass: Boolean = false,
    val isGetingMidjaCarriage: Boolean = false,
) : DisplayableCarriage
