/*
 * Serializable parameter holding a Resplus year card, its device ids, and whether device switching
 * is allowed.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
data class YearCardResplusParameter(
  val allowedToSwitchMobileDevice: Boolean,
  val card: YearCardResplusCardParameter,
  val sjmgDeviceId: String,
  val samtrafikenDeviceId: String?,
)
