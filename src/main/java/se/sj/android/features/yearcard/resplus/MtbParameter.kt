/*
 * Bundles a card parameter, device ID and device-switch flag into one kotlinx-serializable value.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class MtbParameter(
    val allowedToSwitchMobileDevice: Boolean,
    val card: CardParameter,
    val deviceId: String,
)
