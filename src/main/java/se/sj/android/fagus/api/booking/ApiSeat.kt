/*
 * A seat by number and carriage number, both optional.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeat(
    val number: String?,
    val carriageNumber: String?,
)
