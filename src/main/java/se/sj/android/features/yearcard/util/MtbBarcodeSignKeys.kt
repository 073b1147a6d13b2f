/*
 * Holds a device's id, key id and HMAC key for signing.
 */
package se.sj.android.features.yearcard.util

import okio.ByteString

data class MtbBarcodeSignKeys(
    val deviceId: String,
    val keyIdentifier: String,
    val deviceKey: ByteString,
)
