/*
 * Ktor resource route for travel passes; Provisional resolves to the travelpasses path plus
 * /provisional.
 */
package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/public/sales/booking/v3/travelpasses")
object TravelPasses {
    @Serializable
    @Resource("provisional")
    class Provisional(val parent: TravelPasses = TravelPasses)
}
