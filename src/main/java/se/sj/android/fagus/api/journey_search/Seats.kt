/*
 * Ktor type-safe resource paths for seat requests, each nested under JourneySearch so its segment
 * is appended to the parent's path.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("seats")
class Seats(val parent: JourneySearch = JourneySearch) {

    /**
     * Builds seats/{offerId}/compartments below the JourneySearch path, filling offerId from the
     * constructor argument.
     */
    @Serializable
    @Resource("{offerId}/compartments")
    class Compartments(
        val parent: Seats = Seats(),
        val offerId: String,
    )

    /**
     * Builds seats/options below the JourneySearch path.
     */
    @Serializable
    @Resource("options")
    class Options(val parent: Seats = Seats())

}
