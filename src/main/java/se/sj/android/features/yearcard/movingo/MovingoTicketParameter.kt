/*
 * Serializable parameter pairing a travel pass, a device ID and a flag for switching mobile
 * device.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
internal data class MovingoTicketParameter(
  val allowedToSwitchMobileDevice: Boolean,
  val travelPass: TravelPassParameter,
  val deviceId: String
)
