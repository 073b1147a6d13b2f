/*
 * Typed Ktor resource paths for departures under the booking base path, with offers and search
 * lookups nested through their parent properties.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("departures")
class Departures(val parent: JourneySearch = JourneySearch) {
    /**
     * For example, departureId "abc" resolves to /public/sales/booking/v3/departures/abc/offers.
     */
    @Serializable
    @Resource("{departureId}/offers")
    class Offers(val parent: Departures = Departures(), val departureId: String)

    @Serializable
    @Resource("search/{searchId}")
    class Search(val parent: Departures = Departures(), val searchId: String)
}
