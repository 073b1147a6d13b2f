/*
 * Fetches a travel pass from the journey search API, saves the raw API object in the local travel
 * pass store, and returns it mapped to a TravelPassInstance; it also exposes stored passes as a
 * flow. The fetch runs before the save, so a failed request stores nothing. The security value is
 * sent with the request and is also the reference the pass is stored under.
 */
package se.sj.andorid.ticket.shared.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpass_store.TravelPassStore

class TravelPassRepository @Inject constructor(
    private val journeySearchApi: JourneySearchApi,
    private val travelPassStore: TravelPassStore,
    private val json: Json
) {

    suspend fun fetchAndStoreTravelPass(
        code: String?,
        security: String?
    ): TravelPassInstance {
        val travelPass = fetchTravelPass(code, security)
        // The save happens before mapping, so the pass is already stored even if the mapping below
        // throws.
        persistTravelPass(travelPass, security)

        return travelPass.asTravelPassInstance()
    }

    /**
     * The code is force-unwrapped, so a null code throws NullPointerException before any request
     * is made or anything is stored.
     */
    private suspend fun fetchTravelPass(
        code: String?,
        security: String?
    ): ApiTravelPassInstance = journeySearchApi.getTravelPass(code!!, security)

    private suspend fun persistTravelPass(
        travelPass: ApiTravelPassInstance,
        reference: String?
    ) {
        // A pass fetched without a security value is stored with an empty reference.
        travelPassStore.insertTravelPass(travelPass, reference.orEmpty())
    }

    /**
     * Stored entries are mapped with the json instance, unlike freshly fetched passes. The flow
     * emits null when no pass has this id and emits again whenever the stored entry changes.
     */
    fun getStoredTravelPass(travelPassId: String): Flow<TravelPassInstance?> =
        travelPassStore.getTravelPassByIdAsFlow(travelPassId)
            .map { it?.asTravelPassInstance(json) }
}
