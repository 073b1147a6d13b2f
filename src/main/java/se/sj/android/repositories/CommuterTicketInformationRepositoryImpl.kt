package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.persistence.realtime.RealtimeDatabaseManager

@Singleton
class CommuterTicketInformationRepositoryImpl @Inject constructor(
        private val realtimeDatabaseManager: RealtimeDatabaseManager
) : CommuterTicketInformationRepository {

    /**
     * A missing database value maps to an empty Optional rather than an error.
     */
    override fun getAllTicketInformation(): Single<Optional<CommuterTicketInformationByServiceId>> =
            realtimeDatabaseManager
                    .getCtmInfoByServiceId()
                    .map { Optional.of(it.value?.asCommuterTicketInformationByServiceId()) }

}
