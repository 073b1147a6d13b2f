/*
 * Holds Movingo commuter ticket details: it passes the commuter travel mode flag up to
 * DynamicCommuterTicketInformation and adds an all-routes flag and optional extra product codes.
 */
package se.sj.android.repositories

import se.sj.android.persistence.realtime.nodes.CtmInfo

data class MovingoCommuterTicketInformation(
    override val supportsCommuterTravelMode: Boolean,
    val isMovingoAllRoutes: Boolean,
    val additionalSupportedProductCodes: Set<CtmInfo.AdditionalProductCode>? = null
) : DynamicCommuterTicketInformation(supportsCommuterTravelMode = supportsCommuterTravelMode)
