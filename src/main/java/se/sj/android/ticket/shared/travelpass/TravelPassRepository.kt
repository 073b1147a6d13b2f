/*
 * Turns stored travel pass instances into TravelPass values and keeps the local TravelPassStore in
 * step with the backend. update runs at most one refresh per call under a SupervisorJob. It
 * fetches the logged-in customer's passes through BookingApi, refetches every other stored pass by
 * its code and security pair through JourneySearchApi in parallel, and then writes the results to
 * the store. Reads come back either as Flows built on the store's travel pass list or as one-off
 * lookups decoded with the injected Json. Fetch and insert errors are logged per pass, so one bad
 * pass does not stop the others.
 */
package se.sj.android.ticket.shared.travelpass

import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance
import com.melsanor.yearcard.store.MovingoTicketPayloadStore
import com.melsanor.yearcard.store.YearCardTicketPayloadStore
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.msal.AuthManager
import se.sj.android.ticket.travelpass_store.TravelPassStore
import timber.log.Timber

/**
 * isActivated is not read from the instance; callers pass it, and it defaults to false.
 */
fun TravelPassInstance.asTravelPass(isActivated: Boolean = false): TravelPass {
    return TravelPass(
        id = id,
        cardName = cardName,
        cardImage = cardImage,
        cardNumber = cardNumber,
        category = category,
        holder = holder,
        holderName = Pair(holder.firstName, holder.lastName),
        validityPeriod = if (validityStartDate != null && validityEndDate != null)
            Pair(validityStartDate!!, validityEndDate!!)
        else null,
        lastValidDate = lastValidDate,
        route = if (originStation != null && destinationStation != null)
            Pair(originStation!!, destinationStation!!)
        else null,
        tripCounter = tripCounter,
        isYearCard = isYearOrRecruitCard,
        yearCardId = yearCardId,
        isMovingo = cardImage == TravelPassCardImage.Movingo,
        movingoId = movingoId,
        isResplus = isResplus,
        isRecruitCard = isRecruitCard(),
        isActive = isActive(),
        isActivated = isActivated,
        ticketDocuments = ticketDocuments,
    )
}

class TravelPassRepository @Inject constructor(
    private val journeySearchApi: JourneySearchApi,
    private val bookingApi: BookingApi,
    private val travelPassStore: TravelPassStore,
    internal val json: Json,
    private val authManager: AuthManager,
    movingoTicketPayloadStore: MovingoTicketPayloadStore,
    yearCardTicketPayloadStore: YearCardTicketPayloadStore,
) {
    /**
     * Job of the most recent update; update checks isInitialized before reading it, so that
     * concurrent callers can join or cancel the running refresh.
     */
    private lateinit var updateSupervisor: CompletableJob

    val activeTravelPassInstances: Flow<List<TravelPassInstance>> =
        TravelPassRepositorySpecialInlinedMapClosure(travelPassStore.getTravelPasses(), this)

    private val expiredTravelPassInstances: Flow<List<TravelPassInstance>> =
        TravelPassRepositorySpecialInlinedMapClosure2(travelPassStore.getTravelPasses(), this)

    /**
     * combine emits only after all three sources have emitted once, and then again whenever any of
     * them changes.
     */
    val activeTravelPasses: Flow<List<TravelPass>> =
        combine(
            activeTravelPassInstances,
            movingoTicketPayloadStore.movingoTicketPayloads,
            yearCardTicketPayloadStore.yearCardTicketPayloads,
            TravelPassRepositoryActiveTravelPassesClosure(),
        )

    /**
     * Expired passes go through TravelPassesFlowCollector, so isActivated is always false for
     * them.
     */
    val expiredTravelPasses: Flow<List<TravelPass>> =
        TravelPassRepositorySpecialInlinedMapClosure3(expiredTravelPassInstances)

    /**
     * A failure is logged and not rethrown, so the caller cannot tell whether the bookings were
     * deleted.
     */
    suspend fun deleteBookings() {
        try {
            travelPassStore.deleteBookingsForLoggedInCustomer()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun update(force: Boolean = false) {
        // A running update is joined, unless forced, in which case it is cancelled and restarted
        if (::updateSupervisor.isInitialized && updateSupervisor.isActive) {
            if (force) {
                // Cancelling the old job cancels its withContext block, whose caller then gets a
                // CancellationException, and this call goes on to start a fresh refresh.
                updateSupervisor.cancel()
            } else {
                // join returns normally when the running refresh ends, whether that refresh
                // succeeded or failed.
                return updateSupervisor.join()
            }
        }
        val supervisor = SupervisorJob()
        // Stored before any work starts, so callers that arrive meanwhile see an active job and
        // join it.
        updateSupervisor = supervisor
        try {
            // At most five blocks of this refresh run on IO threads at the same time.
            val dispatcher = Dispatchers.IO.limitedParallelism(5)
            // Making the supervisor the parent job is what lets a forced update cancel this block.
            withContext(dispatcher + supervisor) {
                buildList {
                    add(updateTravelPasses())
                }.awaitAll()
            }
        } catch (e: Throwable) {
            // Completing on failure too makes isActive false, so the next update starts anew
            // instead of joining a dead job.
            supervisor.complete()
            throw e
        }
        supervisor.complete()
    }

    private fun CoroutineScope.updateTravelPasses(): Deferred<Unit> = async {
        // The customer's passes are fetched before the per-pass requests start.
        val travelPassesForLoggedInCustomer = getTravelPassesForLoggedInCustomer()
        // Example: with three stored pairs where one fetch fails, that fetch yields null and
        // filterNotNull leaves two passes to store as not associated.
        updateStoredTravelPasses(
            travelPassesForLoggedInCustomer,
            travelPassStore.getTravelPassesNotAssociatedWithLoggedInCustomer()
                .map { (code, security) ->
                    async(
                        block = TravelPassRepositoryUpdateTravelPassesTravelPassesNotAssociatedWithLoggedInCustomerClosure1x1x1(
                            this@TravelPassRepository,
                            code,
                            security,
                        ),
                    )
                }
                .awaitAll()
                .filterNotNull()
        )
    }

    private suspend fun updateStoredTravelPasses(
        travelPassesForLoggedInCustomer: List<ApiTravelPassInstance>?,
        list: List<ApiTravelPassInstance>,
    ) {
        // Null means logged out or a failed request, and in that case no customer passes are
        // written in this run.
        travelPassesForLoggedInCustomer?.forEach { insertTravelPass(it, true) }
        list.forEach { insertTravelPass(it, false) }
    }

    private suspend fun getTravelPassesForLoggedInCustomer(): List<ApiTravelPassInstance>? {
        // Returns null both when logged out and on any request Exception, and callers treat the
        // two cases alike.
        return if (authManager.isLoggedIn()) {
            try {
                bookingApi.getTravelPassesForAuthenticatedCustomer()
                    .travelPasses
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } else {
            null
        }
    }

    private suspend fun insertTravelPass(
        travelPassInstance: ApiTravelPassInstance,
        associatedWithLoggedInCustomer: Boolean,
    ) {
        try {
            // The holder's email is the store reference here, and a pass whose holder has no email
            // is skipped without a log.
            val reference = travelPassInstance.holder.email
            if (reference != null) {
                travelPassStore.insertTravelPass(travelPassInstance, reference, associatedWithLoggedInCustomer)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun fetchAndStoreTravelPass(
        code: String,
        security: String,
    ): TravelPassInstance {
        // Unlike during update, errors from the fetch propagate to the caller here.
        val travelPass = fetchTravelPass(code, security)
        // The security value is passed as the store reference, whereas update uses the holder's
        // email.
        persistTravelPass(travelPass, security)
        // The result is mapped from the fetched API object and is not read back from the store.
        return travelPass.asTravelPassInstance()
    }

    internal suspend fun fetchTravelPass(
        code: String,
        security: String,
    ): ApiTravelPassInstance {
        return journeySearchApi.getTravelPass(code, security)
    }

    internal suspend fun persistTravelPass(
        travelPass: ApiTravelPassInstance,
        reference: String,
    ) {
        travelPassStore.insertTravelPass(travelPass, reference)
    }

    fun getTravelPassByIdAsFlow(
        travelPassId: String,
    ): Flow<TravelPassInstance?> =
        TravelPassRepositoryGetTravelPassByIdAsFlowInlinedMapClosure(
            travelPassStore.getTravelPassByIdAsFlow(travelPassId),
            this,
        )

    fun getTravelPassById(
        travelPassId: String,
    ): TravelPassInstance? = travelPassStore.getTravelPassById(travelPassId)?.asTravelPassInstance(json)

    fun getTravelPassByBookingNumber(bookingNumber: String): TravelPassInstance? =
        travelPassStore.getTravelPassByBookingNumber(bookingNumber)?.asTravelPassInstance(json)

    fun defaultTravelPass(): Flow<TravelPassInstance?> =
        activeTravelPassInstances.mapLatest(TravelPassRepositoryDefaultTravelPassClosure())
}
