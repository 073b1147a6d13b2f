/*
 * Reads commuter ticket data from the realtime database and converts each service's node into
 * domain objects. Movingo services become MovingoCommuterTicketInformation, and all others become
 * CommuterTicketInformation. The class is scoped as a singleton for injection.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.CtmInfo
import se.sj.android.persistence.realtime.nodes.CtmInfoByServiceId

@Singleton
class CommuterTicketInformationRepositoryImpl @Inject constructor(
        private val realtimeDatabaseManager: RealtimeDatabaseManager
) : CommuterTicketInformationRepository {

    override fun getAllTicketInformation(): Single<Optional<CommuterTicketInformationByServiceId>> =
            realtimeDatabaseManager
                    .getCtmInfoByServiceId()
                    .map { Optional.of(it.value?.asCommuterTicketInformationByServiceId()) }

}

/**
 * Converts the v1 map entry by entry and keeps the service-id keys.
 */
internal fun CtmInfoByServiceId.asCommuterTicketInformationByServiceId(): CommuterTicketInformationByServiceId =
	CommuterTicketInformationByServiceId(
		v1.mapValues { (_, commuterTicketInfo) ->
			commuterTicketInfo.asCommuterTicketInformation()
		},
	)

private fun CtmInfo.asCommuterTicketInformation(): DynamicCommuterTicketInformation =
	when {
		// Missing flags and sets fall back to false and empty sets. The Movingo additional product
		// codes are passed on without a default.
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
