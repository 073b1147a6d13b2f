/*
 * Parcelable seat placement (carriage, seat and compartment flag); Parcelize generates the parcel
 * code.
 */
package se.sj.android.journey.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimplePlacement(
    val carriage: String,
    val seat: String,
    val isCompartment: Boolean
) : Parcelable
