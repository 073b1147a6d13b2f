/*
 * Serializable record of one operator's optional sv and en info, names, codes and sort order.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes.
 */
@Serializable
data class MovingoOperator(
    val sv: OperatorInfo? = null,
    val en: OperatorInfo? = null,
    val sortOrder: Int? = null,
    val shortName: String? = null,
    val ricsCode: String? = null,
    val longName: String? = null,
    val identifier: String? = null,
)
