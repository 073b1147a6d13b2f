/*
 * Observes one stored travel pass by id and turns it into a domain TravelPassInstance. The store's
 * flow is mapped item by item: its stored json content is read as UTF-8 text, parsed into the API
 * type with the injected Json configuration, and then mapped to the model type.
 */
package se.sj.android.ticket.travelpass_details

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.text.Charsets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.travelpass_store.TravelPassStore
import se.sj.android.ticket.travelpassstore.StoredTravelPass

@Singleton
class TravelPassDetailsRepository @Inject constructor(
    private val travelPassStore: TravelPassStore,
    private val json: Json
) {
    /**
     * Emits null whenever the store emits null, and also when the stored pass has no json content.
     */
    fun getTravelPassById(travelPassId: String): Flow<TravelPassInstance?> {
        return travelPassStore.getTravelPassByIdAsFlow(travelPassId).map { travelPass ->
            travelPass?.asTravelPassInstance(json)
        }
    }

}

/**
 * Inside this extension, json is the receiver's own stored property, not the repository's Json,
 * which is why the decoder is passed in as jsonConfiguration.
 */
private fun StoredTravelPass.asTravelPassInstance(jsonConfiguration: Json): TravelPassInstance? {
    return json?.toString(Charsets.UTF_8)
        ?.let { jsonConfiguration.decodeFromString<ApiTravelPassInstance>(it) }
        ?.asTravelPassInstance()
}
