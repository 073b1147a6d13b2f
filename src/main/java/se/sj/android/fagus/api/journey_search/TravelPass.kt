/*
 * Ktor type-safe resources whose parent chains build travel-pass request paths beneath the
 * JourneySearch resource.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("travelpasses")
class TravelPass(
    val parent: JourneySearch = JourneySearch,
) {
    /**
     * The default parent chain resolves this to travelpasses/search under JourneySearch; the
     * sibling classes below follow the same pattern.
     */
    @Serializable
    @Resource("search")
    class ValidateSearch(
        val parent: TravelPass = TravelPass(),
    )

    @Serializable
    @Resource("instance")
    class Instance(
        val parent: TravelPass = TravelPass(),
    )

    @Serializable
    @Resource("offers")
    class Offers(
        val parent: TravelPass = TravelPass(),
    )
}
