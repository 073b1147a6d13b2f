package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

/**
 * An operator's texts in one language.
 */
@Serializable
data class OperatorInfo(
    val description: String? = null,
    val additionalInfo: List<String>? = null,
)
