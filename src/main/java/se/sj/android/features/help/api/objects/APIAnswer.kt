/*
 * Data model for an FAQ answer, with each property bound to a capitalized JSON key; Kotshi
 * generates its adapter. Dates such as Created and Modified stay as raw strings, while
 * translations, perspectives, categories and related questions use immutable collections.
 */
package se.sj.android.features.help.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.Json
import se.ansman.kotshi.JsonSerializable

/**
 * Only firstPublishedDisplayName, read and related are nullable; all other properties are non-null
 * and have no default.
 */
@JsonSerializable
data class APIAnswer(
    @Json(name = "Body")
    val body: String,
    @Json(name = "ConnectionId")
    val connectionId: String,
    @Json(name = "HandoverExists")
    val handoverExists: Boolean,
    @Json(name = "EnableFeedback")
    val enableFeedback: Boolean,
    @Json(name = "FirstPublishedDisplayName")
    val firstPublishedDisplayName: String? = null,
    @Json(name = "Translations")
    val translations: ImmutableMap<String, Long>,
    @Json(name = "Perspectives")
    val perspectives: ImmutableMap<String, String>,
    @Json(name = "Related")
    val related: ImmutableList<APIQuestion>?,
    @Json(name = "Categories")
    val categories: ImmutableList<Long>,
    @Json(name = "Created")
    val created: String,
    @Json(name = "FirstPublishedDate")
    val firstPublishedDate: String,
    @Json(name = "Id")
    val id: Long,
    @Json(name = "Modified")
    val modified: String,
    @Json(name = "Read")
    val read: String? = null,
    @Json(name = "RelativeUrl")
    val relativeUrl: String,
    @Json(name = "Title")
    val title: String,
    @Json(name = "Type")
    val type: String,
)
