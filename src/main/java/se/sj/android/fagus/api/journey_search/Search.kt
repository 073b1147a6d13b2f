/*
 * Typed Ktor resource for the search path nested under JourneySearch.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("search")
internal class Search(
    val parent: JourneySearch = JourneySearch,
)
