/*
 * Models a price in points; decoding sets currency to POINTS when the field is absent.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiPointPrice(
    val amount              :String,
    val currency            :String = "POINTS",
)
