package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

/**
 * The Movingo operators node of the realtime database, keyed by operator under its version.
 */
@Serializable
data class MovingoOperators(
    val v1: Map<String, MovingoOperator>? = null,
)
