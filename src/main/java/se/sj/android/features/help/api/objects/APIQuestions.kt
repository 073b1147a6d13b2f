/*
 * Wraps a question search result: the reported TotalMatches count beside the APIQuestion entries
 * read from Matches.
 */
package se.sj.android.features.help.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class APIQuestions(
    @Json(name = "TotalMatches") val totalMatches: Int,
    @Json(name = "Matches") val matches: ImmutableList<APIQuestion>
)
