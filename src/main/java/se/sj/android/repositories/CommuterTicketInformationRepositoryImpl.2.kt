package se.sj.android.repositories

import se.sj.android.persistence.realtime.nodes.CtmInfo
import se.sj.android.persistence.realtime.nodes.CtmInfoByServiceId

/**
 * Converts every entry of v1 and keeps its service-id key, so the result has exactly the same keys
 * as the source map.
 */
internal fun CtmInfoByServiceId.asCommuterTicketInformationByServiceId(): CommuterTicketInformationByServiceId =
	CommuterTicketInformationByServiceId(
		v1.mapValues { (_, commuterTicketInfo) ->
			commuterTicketInfo.asCommuterTicketInformation()
		},
	)

private fun CtmInfo.asCommuterTicketInformation(): DynamicCommuterTicketInformation =
	when {
		// Movingo takes priority: when isMovingo is set, supportedProductCodes and
		// excludedProducers are ignored.
		isMovingo -> MovingoCommuterTicketInformation(
			isCTMSupported,
			isMovingoAllRoutes ?: false,
			movingoAdditionalSupportedProductCodes,
		)

		else -> CommuterTicketInformation(
			isCTMSupported,
			supportedProductCodes ?: emptySet(),
			excludedProducers ?: emptySet(),
		)
	}
