/*
 * Fetches Movingo travel passes from SJMGMovingoTravelPassApi, converts them into the shared
 * ApiTravelPassInstance shape and saves them in TravelPassStore. A single pass is looked up by
 * code and security value and stored under that security value. update() instead refreshes all
 * passes of the logged-in customer, storing each under its holder's email. Overlapping update()
 * calls coordinate through one shared job field, and the extension functions at the bottom map
 * each nested API object, filling fields the API lacks with null, false or an empty list.
 */
package se.sj.android.features.yearcard.movingo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.msal.AuthManager
import se.sj.android.ticket.shared.travelpass.SJMGMovingoRepository
import se.sj.android.ticket.travelpass_store.TravelPassStore
import timber.log.Timber
import se.sj.android.fagus.api.shared.ApiHolder
import se.sj.android.fagus.api.shared.ApiTrajectory
import se.sj.android.fagus.api.shared.ApiTripCounter

@Singleton
class SJMGMovingoTravelPassRepository @Inject constructor(
    private val api: SJMGMovingoTravelPassApi,
    private val travelPassStore: TravelPassStore,
    private val authManager: AuthManager,
) : SJMGMovingoRepository {
    suspend fun searchOldMovingoTravelPass(code: String, security: String): ApiTravelPassInstance {
        return api.searchOldMovingoTravelPass(code, security).asApiTravelPassInstance()
    }

    /**
     * The pass is inserted before being mapped to the domain model, so if the insert throws, the
     * exception reaches the caller and nothing is returned.
     */
    suspend fun fetchAndStoreOldMovingoTravelPass(code: String, security: String): TravelPassInstance {
        val travelPass = searchOldMovingoTravelPass(code, security)
        persistMovingoTravelPass(travelPass, security)
        return travelPass.asTravelPassInstance()
    }

    private suspend fun persistMovingoTravelPass(travelPass: ApiTravelPassInstance, reference: String) {
        travelPassStore.insertTravelPass(travelPass, reference)
    }

    suspend fun getAllOldMovingoTravelPasses(): List<ApiTravelPassInstance> {
        return api.getOldMovingoTravelPasses()
            .map { it.asApiTravelPassInstance() }
    }

    /**
     * Holds the job of the latest update run; it is only read after the isInitialized check, since
     * no run may have happened yet.
     */
    private lateinit var updateSupervisor: CompletableJob
    override suspend fun update(force: Boolean) {
        // While a run is active, a non-forced caller waits for it and returns, and a forced caller
        // cancels it and starts a new run.
        if (::updateSupervisor.isInitialized && updateSupervisor.isActive) {
            if (!force) {
                updateSupervisor.join()
                return
            }
            updateSupervisor.cancel()
        }
        updateSupervisor = SupervisorJob()
        try {
            // The supervisor is the parent of the async children, so a later forced call's
            // cancel() also stops them; IO work here runs on at most 5 threads at once.
            withContext(
                Dispatchers.IO.limitedParallelism(5) + updateSupervisor
            ) {
                listOf<Deferred<Unit>>(
                    updateOldMovingoPasses(this),
                )
                    .awaitAll()
            }
        }
        finally {
            // Completing in finally, even when the run throws, lets callers suspended in join()
            // resume.
            updateSupervisor.complete()
        }
    }

    private fun updateOldMovingoPasses(scope: CoroutineScope): Deferred<Unit> = scope.async {
        // first() takes the current login state; with no logged-in user, nothing is fetched.
        if (!authManager.isLoggedIn.first()) return@async
        getAllOldMovingoTravelPasses()
            .forEach {
                try {
                    // A pass with no holder email is skipped, and a failed insert is only logged,
                    // so one bad pass does not stop the others.
                    val holderEmail = it.holder.email ?: return@forEach
                    travelPassStore.insertTravelPass(it, holderEmail, associatedWithLoggedInCustomer = true)
                }
                catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
    }
}

/**
 * The pass code is used as both code and travelPassId.
 */
internal fun ApiSJMGMovingoTravelPass.asApiTravelPassInstance() =
    ApiTravelPassInstance(
        code = code,
        travelPassId = code,
        name = name,
        category = category,
        personal = personal,
        status = status,
        holder = holder.asApiHolder(),
        tripCounter = tripCounter.asApiTripCounter(),
        createdDateTime = createdDateTime,
        travelPassCreationBookingNumber = null,
        trajectory = trajectory?.asApiTrajectory(),
        startTravelValidityDateTime = startTravelValidityDateTime,
        endTravelValidityDateTime = endTravelValidityDateTime,
        lastValidDate = lastValidDate,
        travelPassRoles = travelPassRoles,
        cardImage = cardImage,
        resPlus = false,
        ticketDocuments = listOf(),
        possibleTravelPassRoles = null,
    )

/**
 * The API's currentValue becomes count.
 */
private fun ApiSJMGMovingoTripCounter.asApiTripCounter() =
    ApiTripCounter(
        unlimited = unlimited,
        count = currentValue,
        maximumValue = maximumValue,
    )

/**
 * The API gives no short station names, so both are set to null.
 */
private fun ApiSJMGMovingoTrajectory.asApiTrajectory(): ApiTrajectory =
    ApiTrajectory(
        originStationCode = originStationCode,
        originStationName = originStationName,
        originShortName = null,
        destinationStationCode = destinationStationCode,
        destinationStationName = destinationStationName,
        destinationShortName = null,
    )

private fun ApiSJMGMovingoHolder.asApiHolder(): ApiHolder =
    ApiHolder(
        firstName = firstName,
        lastName = lastName,
        email = email,
        passengerType = passengerType,
        searchPassengerCategory = null,
    )
