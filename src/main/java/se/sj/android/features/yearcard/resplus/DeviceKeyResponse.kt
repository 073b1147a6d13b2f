// Written for the build: the registered device key, as ResplusRepositoryKt turns it into a DeviceKey.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceKeyResponse(
  val deviceId: String,
  val keyId: String,
  val deviceKey: ApiDeviceKey,
  val ua: Int,
)
