package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the tickets of a booking are delivered.
 */
@Parcelize
data class FulfillmentMethod(
    val code: String,
    val description: String?,
    val name: String?,
) : Parcelable
