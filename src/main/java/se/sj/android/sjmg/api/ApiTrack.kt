package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

/**
 * newTrack is set when the train uses another track than the scheduled one.
 */
@Serializable
data class ApiTrack(
    val scheduledTrack: String?,
    val newTrack: String?,
)
