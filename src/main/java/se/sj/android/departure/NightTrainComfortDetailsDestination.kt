package se.sj.android.departure

import kotlinx.serialization.Serializable

/**
 * Serializable route of the night train comfort details; the identifier names the compartment
 * whose description the content service holds.
 */
@Serializable
data class NightTrainComfortDetailsDestination(
    val compartmentResourceIdentifier: String,
)
