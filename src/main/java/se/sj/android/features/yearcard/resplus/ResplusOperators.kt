package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

/**
 * The Resplus operators node of the realtime database, keyed by operator under its version.
 */
@Serializable
data class ResplusOperators(
  val v1: Map<String, ResplusOperator>? = null,
)
