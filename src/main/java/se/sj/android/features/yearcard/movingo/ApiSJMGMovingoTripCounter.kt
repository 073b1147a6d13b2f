// Written for this build: the trip counter of an old Movingo travel pass, as ApiSJMGMovingoTravelPass decodes it.
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
data class ApiSJMGMovingoTripCounter(
    val unlimited: Boolean,
    val currentValue: Int?,
    val maximumValue: Int?,
)
