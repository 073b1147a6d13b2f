// Written for the build: the challenge (base64url) that ResplusRepository signs to register the device.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiDeviceChallenge(
  val challenge: String,
)
