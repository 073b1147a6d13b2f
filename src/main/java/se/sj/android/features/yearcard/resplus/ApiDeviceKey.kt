// Written for the build: the device key encrypted to this device's EC key (k, base64url) and its expiry in epoch seconds (exp).
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiDeviceKey(
  val k: String,
  val exp: Long,
)
