/*
 * Model of a feedback response holding only the JSON Created flag.
 */
package se.sj.android.features.help.api.objects

import com.squareup.moshi.Json
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class APIFeedback(
    @Json(name = "Created")
    val created: Boolean,
)
