/*
 * Keeps the device's travel passes in step with the backend and exposes them as flows. Stored
 * passes come from the travel pass store, are wrapped as Fagus passes and combined with multirides
 * and year cards from the older repository into merged passes. update() refreshes the older
 * repository and, when Fagus is enabled, reloads the logged-in customer's passes, refetches each
 * stored pass not tied to that customer and tries to fetch imported ones, writing results into the
 * store. Concurrent update() calls share one run through updateSupervisor unless a call is forced.
 */
package se.sj.android.ticket.shared.repository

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
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.msal.AuthManager
import se.sj.android.ticket.travelpass_store.TravelPassStore
import se.sj.android.transition.utils.TransitionHelper
import timber.log.Timber

/**
 * Picks the first pass of each kind; later ones of the same kind are dropped and a kind that is
 * absent stays null. For example [Multiride a, Multiride b, YearCard c] gives
 * MergedTravelPass(null, a, c).
 */
internal fun List<TravelPass>.asMergedTravelPass(): TravelPass.MergedTravelPass {
    val fagusTravelPass = filterIsInstance<TravelPass.FagusTravelPass>().firstOrNull()
    val multiride = filterIsInstance<TravelPass.Multiride>().firstOrNull()
    val yearCard = filterIsInstance<TravelPass.YearCard>().firstOrNull()
    return TravelPass.MergedTravelPass(fagusTravelPass, multiride, yearCard)
}

class TravelPassRepository @Inject constructor(
   private val journeySearchApi: JourneySearchApi,
   private val bookingApi: BookingApi,
   private val travelPassStore: TravelPassStore,
   private val oldTravelPassRepository: OldTravelPassRepository,
   internal val json: Json,
   private val authManager: AuthManager,
   private val transitionHelper: TransitionHelper,
) {

   /**
    * Job of the most recent update() run, null until the first call; later calls join it while it
    * is active instead of starting a second run.
    */
   private var updateSupervisor: CompletableJob? = null

   val activeTravelPassInstances: Flow<List<TravelPassInstance>> =
      TravelPassRepositorySpecialInlinedMapClosure(travelPassStore.getTravelPasses(), this)

   private val expiredTravelPassInstances: Flow<List<TravelPassInstance>> =
      TravelPassRepositorySpecialInlinedMapClosure2(travelPassStore.getTravelPasses(), this)

   /**
    * combine emits only after all three sources have emitted once, then again whenever any one of
    * them emits.
    */
   val activeMergedTravelPasses: Flow<List<TravelPass.MergedTravelPass>> = combine(
      TravelPassRepositorySpecialInlinedMapClosure3(activeTravelPassInstances),
      oldTravelPassRepository.getActiveMultirides(),
      oldTravelPassRepository.getActiveYearCards(),
      TravelPassRepositoryActiveMergedTravelPassesClosure2()
   )

   /**
    * Expired merged passes draw on two sources only, so year cards never take part in them.
    */
   val expiredMergedTravelPasses: Flow<List<TravelPass.MergedTravelPass>> = combine(
      TravelPassRepositorySpecialInlinedMapClosure4(expiredTravelPassInstances),
      oldTravelPassRepository.getExpiredMultirides(),
      TravelPassRepositoryExpiredMergedTravelPassesClosure2()
   )

   /**
    * Failures are logged and swallowed, so callers never see an error from this call.
    */
   suspend fun deleteBookings() {
      try {
         travelPassStore.deleteBookingsForLoggedInCustomer()
      } catch (e: Exception) {
         Timber.e(e)
      }
   }

   /**
    * Runs one refresh at a time: a non-forced call made while a run is active suspends until that
    * run ends and returns without refreshing again.
    */
   @Suppress("TooGenericExceptionCaught", "RethrowCaughtException")
   suspend fun update(force: Boolean = false) {
      val currentSupervisor = updateSupervisor

      if (currentSupervisor != null && currentSupervisor.isActive) {
         // An update is currently in progress.
         if (force) {
            // A forced call cancels the running update and does not wait for it, then starts its
            // own. The cancelled run completes only its own supervisor, not the new one.
            currentSupervisor.cancel()
         } else {
            return currentSupervisor.join()
         }
      }

      // A fresh job per run, so cancelling an earlier run never reaches this one.
      val newUpdateSupervisor = SupervisorJob()
      updateSupervisor = newUpdateSupervisor

      try {
         // At most five calls run at the same time.
         val dispatcher = Dispatchers.IO.limitedParallelism(5)
         // Making the supervisor the parent of this work lets a later forced call cancel it
         // through currentSupervisor.cancel().
         withContext(dispatcher + newUpdateSupervisor) {
            // All tasks start before any is awaited; awaitAll rethrows the first failure, which
            // the catch below passes on.
            buildList<Deferred<Any?>> {
               add(oldTravelPassRepository.refresh())
               if (transitionHelper.isFagusEnabled) {
                  add(updateTravelPasses())
                  add(attemptToFetchMissingFagusTravelPasses())
               }
            }.awaitAll()
         }
      } catch (e: Throwable) {
         // The supervisor is completed on both paths; left active, every later non-forced call
         // would join it and never return.
         newUpdateSupervisor.complete()
         throw e
      }
      newUpdateSupervisor.complete()
   }

   private fun CoroutineScope.attemptToFetchMissingFagusTravelPasses(): Deferred<List<Any?>> = async {
      // One async fetch per imported parameter set; with no parameters the result is an empty
      // list.
      val jobs = oldTravelPassRepository.getImportedTravelPassFetchParameters().map {
         async(block = TravelPassRepositoryAttemptToFetchMissingFagusTravelPassesClosure1x1x1(this@TravelPassRepository, it))
      }

      jobs.awaitAll()
   }

   private fun CoroutineScope.updateTravelPasses(): Deferred<Unit> = async {
      // Fetched before the parallel fetches start; null means logged out or a failed request.
      val travelPassesForLoggedInCustomer = getTravelPassesForLoggedInCustomer()
      // Each stored pair is fetched in its own coroutine, with the pair's second value passed as
      // security.
      val jobs =
         travelPassStore.getTravelPassesNotAssociatedWithLoggedInCustomer().map { (uid, code) ->
            async(
               block = TravelPassRepositoryUpdateTravelPassesTravelPassesNotAssociatedWithLoggedInCustomerClosure1x1x1(
                  this@TravelPassRepository,
                  uid,
                  code
               )
            )
         }
      // Failed fetches come back as null and are dropped, so they are not written back.
      val travelPassesNotAssociatedWithLoggedInCustomer = jobs.awaitAll().filterNotNull()
      updateStoredTravelPasses(travelPassesForLoggedInCustomer, travelPassesNotAssociatedWithLoggedInCustomer)
   }

   /**
    * Returns null rather than an empty list when logged out or on error, so nothing is stored as
    * belonging to the customer.
    */
   private suspend fun getTravelPassesForLoggedInCustomer(): List<ApiTravelPassInstance>? {
      if (!authManager.isLoggedIn()) return null

      return try {
         bookingApi.getTravelPassesForAuthenticatedCustomer().travelPasses
      } catch (e: Exception) {
         Timber.e(e)
         null
      }
   }

   private suspend fun updateStoredTravelPasses(
      travelPassesForLoggedInCustomer: List<ApiTravelPassInstance>?,
      travelPassesNotAssociatedWithLoggedInCustomer: List<ApiTravelPassInstance>,
   ) {
      // Customer passes are written first and flagged as associated; a null list skips this step.
      travelPassesForLoggedInCustomer?.forEach { travelPass ->
         insertTravelPass(travelPassInstance = travelPass, associatedWithLoggedInCustomer = true)
      }

      travelPassesNotAssociatedWithLoggedInCustomer.forEach { travelPass ->
         insertTravelPass(travelPassInstance = travelPass, associatedWithLoggedInCustomer = false)
      }
   }

   /**
    * Passes without a holder email are skipped, and a failing insert is only logged so the
    * remaining passes are still written.
    */
   private suspend fun insertTravelPass(travelPassInstance: ApiTravelPassInstance, associatedWithLoggedInCustomer: Boolean) {
      @Suppress("TooGenericExceptionCaught")
      try {
         travelPassInstance.holder.email?.let { email ->
            travelPassStore.insertTravelPass(travelPassInstance, email, associatedWithLoggedInCustomer)
         }
      } catch (e: Exception) {
         Timber.e(e)
      }
   }

   suspend fun activateTravelPass(cardNumber: String): Result<TravelPass> {
      return oldTravelPassRepository.activateTravelPass(
         cardNumber = cardNumber,
         shouldSwitchDevice = false,
      )
   }

   /**
    * Same call as activateTravelPass but with shouldSwitchDevice set to true.
    */
   suspend fun moveAndActivateTravelPassOnThisDevice(cardNumber: String): Result<TravelPass> {
      return oldTravelPassRepository.activateTravelPass(
         cardNumber = cardNumber,
         shouldSwitchDevice = true,
      )
   }

   /**
    * Fetch errors reach the caller and nothing is stored; the security value doubles as the stored
    * reference.
    */
   suspend fun fetchAndStoreTravelPass(code: String, security: String): TravelPassInstance {
      val result = fetchTravelPass(code, security)
      persistTravelPass(result, security)

      return result.asTravelPassInstance()
   }

   fun getTravelPassByIdAsFlow(travelPassId: String): Flow<TravelPassInstance?> {
      return TravelPassRepositoryGetTravelPassByIdAsFlowInlinedMapClosure(
         travelPassStore.getTravelPassByIdAsFlow(travelPassId),
         this
      )
   }

   fun getTravelPassById(travelPassId: String): TravelPassInstance? {
      return travelPassStore.getTravelPassById(travelPassId)?.asTravelPassInstance(json)
   }

   @Suppress("ReturnCount")
   fun getFagusTravelPassByBookingNumber(bookingNumber: String): TravelPass.FagusTravelPass? {
      // Returns null when no pass is stored for the booking number or when the stored data does
      // not convert.
      val storedTravelPass = travelPassStore.getTravelPassByBookingNumber(bookingNumber) ?: return null
      val travelPass = storedTravelPass.asTravelPassInstance(json) ?: return null
      return TravelPass.FagusTravelPass(travelPass)
   }

   internal suspend fun fetchTravelPass(code: String, security: String): ApiTravelPassInstance {
      return journeySearchApi.getTravelPass(code, security)
   }

   internal suspend fun persistTravelPass(travelPass: ApiTravelPassInstance, reference: String) {
      return travelPassStore.insertTravelPass(travelPass, reference)
   }
}
