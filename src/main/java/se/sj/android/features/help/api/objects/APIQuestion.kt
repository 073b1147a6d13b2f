/*
 * Holds one help question as Moshi reads it from JSON: each property is bound to a capitalised key
 * by @Json, and @JsonSerializable has Kotshi supply its adapter; all eight fields are non-null and
 * dates stay raw strings.
 */
package se.sj.android.features.help.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class APIQuestion(
    @Json(name = "Categories") val categories: ImmutableList<Int>,
    @Json(name = "Created") val created: String,
    @Json(name = "FirstPublishedDate") val firstPublishedDate: String,
    @Json(name = "Id") val id: Long,
    @Json(name = "Modified") val modified: String,
    @Json(name = "RelativeUrl") val relativeUrl: String,
    @Json(name = "Title") val title: String,
    @Json(name = "Type") val type: String
)
