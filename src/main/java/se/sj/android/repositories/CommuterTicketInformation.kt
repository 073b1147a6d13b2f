/*
 * Commuter ticket details for services that are not Movingo: the allowed product codes and the
 * producers whose departures are excluded.
 */
package se.sj.android.repositories

import se.sj.android.persistence.realtime.nodes.CtmInfo

data class CommuterTicketInformation(
        override val supportsCommuterTravelMode: Boolean,
        val productCodes: Set<String>,
        val excludedProducers: Set<CtmInfo.Producer>
) : DynamicCommuterTicketInformation(supportsCommuterTravelMode)
