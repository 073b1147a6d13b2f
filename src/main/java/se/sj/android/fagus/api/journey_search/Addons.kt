/*
 * Defines Ktor resource paths for addons under the journey search path and for one addon's offers.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("addons")
@Serializable
internal class Addons(
    val parent: JourneySearch = JourneySearch
) {
    /**
     * The addonId value fills this placeholder, extending the addons path with the addon's offers.
     */
    @Resource("{addonId}/offers")
    @Serializable
    internal class Offers(
        val parent: Addons = Addons(),
        val addonId: String,
    )
}
