/*
 * Type-safe Ktor resources: cards nested under JourneySearch, and its search child that
 * searchForCard posts to.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("cards")
class Cards(val parent: JourneySearch = JourneySearch) {
    @Serializable
    @Resource("search")
    class Search(val parent: Cards = Cards())
}
