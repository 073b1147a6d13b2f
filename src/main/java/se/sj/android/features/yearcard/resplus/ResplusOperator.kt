/*
 * Holds one operator record for kotlinx.serialization, with optional Swedish and English info
 * blocks plus names, codes and sort order.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class ResplusOperator(
  val sv: ResplusOperatorInfo? = null,
  val en: ResplusOperatorInfo? = null,
  val shortName: String? = null,
  val ricsCode: String? = null,
  val longName: String? = null,
  val identifier: String? = null,
  val ticketDisplayIdentifier: String? = null,
  val sortOrder: Int? = null,
  val pid: Int? = null,
)
