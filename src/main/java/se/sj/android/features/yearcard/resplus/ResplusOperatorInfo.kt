package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

/**
 * A Resplus operator's texts in one language.
 */
@Serializable
data class ResplusOperatorInfo(
  val name: String? = null,
  val additionalInfo: List<String>? = null,
)
