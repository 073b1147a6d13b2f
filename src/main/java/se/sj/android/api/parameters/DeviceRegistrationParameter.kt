/*
 * Carries the device and push details sent for registration; every field has a default, so callers
 * pass only what they have.
 */
package se.sj.android.api.parameters

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class DeviceRegistrationParameter(
    val appVersion: String? = null,
    val autosubscribe: Boolean = false,
    @JvmField val deviceID: String? = null,
    val deviceType: String? = null,
    val osVersion: String? = null,
    @JvmField val fcmPushId: String? = null
)
