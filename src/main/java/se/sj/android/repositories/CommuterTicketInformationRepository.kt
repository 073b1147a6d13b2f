/*
 * A source of commuter ticket information for all services, emitted once as an Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single

interface CommuterTicketInformationRepository {
    fun getAllTicketInformation(): Single<Optional<CommuterTicketInformationByServiceId>>
}
