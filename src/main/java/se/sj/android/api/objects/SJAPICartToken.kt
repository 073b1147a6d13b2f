/*
 * Cart token with its unlocked flag, read from JSON key createUnlocked.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class SJAPICartToken(
    val cartToken: String,
    @Json(name = "createUnlocked") val isUnlocked: Boolean,
)
