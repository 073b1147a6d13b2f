/*
 * Holds a device key and its key identifier, read from JSON keys k and kid.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json
import okio.ByteString

data class SJMGDeviceRegistration(
    @Json(name = "k") val deviceKey: ByteString,
    @Json(name = "kid") val keyIdentifier: String,
)
