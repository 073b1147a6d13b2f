// Written for the build: the SJMG year card and Resplus calls that ResplusRepository and YearCardRepository make.
package se.sj.android.features.yearcard.resplus

import android.content.Context
import com.nimbusds.jose.jwk.ECKey
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.resources.Resource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.Serializable
import se.sj.android.msal.AuthTokenManager

/**
 * Every call is a POST through the injected ResplusHttpClient to a path under
 * /v4/travel-pass/resplus, with the request body serialized from a small parameter class and the
 * response read back with body() into the declared return type.
 */
class ResplusApi @Inject constructor(
  @Named("ResplusHttpClient") private val httpClient: HttpClient,
  @ApplicationContext private val applicationContext: Context,
  private val authTokenManager: AuthTokenManager,
) {

  /**
   * Only the public part of the EC key leaves the device: toPublicJWK drops the private
   * parameters, and the result is sent as a JWK JSON string.
   */
  internal suspend fun deviceChallenge(ecKey: ECKey): ApiDeviceChallenge =
    httpClient.post(Resplus.Device.Challenge()) {
      bearer()
      setBody(DeviceChallengeParameter(publicKey = ecKey.toPublicJWK().toJSONString()))
    }.body()

  /**
   * The challenge string is sent back as received, next to the caller's signature of it in the
   * signature field.
   */
  internal suspend fun deviceKey(challenge: String, signedChallenge: String): DeviceKeyResponse =
    httpClient.post(Resplus.Device.Key()) {
      bearer()
      setBody(DeviceKeyParameter(challenge = challenge, signature = signedChallenge))
    }.body()

  /**
   * The two device ids go out under different names: mtcDeviceId as sjmgDeviceId, and the nullable
   * deviceId as samtrafikenDeviceId.
   */
  internal suspend fun getBarcodes(
    mtcDeviceId: String,
    deviceId: String?,
    allowedToSwitchMobileDevice: Boolean,
    cardParameter: YearCardResplusCardParameter,
  ): YearCardResplusBarcodesResponse =
    httpClient.post(Resplus.YearCard.Barcodes()) {
      bearer()
      setBody(
        YearCardResplusParameter(
          allowedToSwitchMobileDevice = allowedToSwitchMobileDevice,
          card = cardParameter,
          sjmgDeviceId = mtcDeviceId,
          samtrafikenDeviceId = deviceId,
        ),
      )
    }.body()

  /**
   * If getToken returns null, no Authorization header is added and the request is still sent. This
   * is a suspend function because getToken suspends.
   */
  private suspend fun HttpRequestBuilder.bearer() {
    authTokenManager.getToken()?.let {
      headers {
        append("Authorization", "Bearer $it")
      }
    }
  }

  @Serializable
  private data class DeviceChallengeParameter(val publicKey: String)

  @Serializable
  private data class DeviceKeyParameter(val challenge: String, val signature: String)

  /**
   * Paths are built from the parent chain. For example, Barcodes() defaults to YearCard() and then
   * Resplus, giving /v4/travel-pass/resplus/year-card/barcodes, and Challenge() gives
   * /v4/travel-pass/resplus/device/challenge.
   */
  @Resource("/v4/travel-pass/resplus")
  @Serializable
  private object Resplus {

    @Resource("device")
    @Serializable
    class Device(val parent: Resplus = Resplus) {

      @Resource("challenge")
      @Serializable
      class Challenge(val parent: Device = Device())

      @Resource("key")
      @Serializable
      class Key(val parent: Device = Device())
    }

    @Resource("year-card")
    @Serializable
    class YearCard(val parent: Resplus = Resplus) {

      @Resource("barcodes")
      @Serializable
      class Barcodes(val parent: YearCard = YearCard())
    }
  }
}
