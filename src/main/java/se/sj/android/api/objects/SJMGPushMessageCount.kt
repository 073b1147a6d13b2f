/*
 * Push message count for one subscription, whose id is read from JSON key ref.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class SJMGPushMessageCount(
    @Json(name = "ref") val subscriptionId: String,
    val count: Int
)
