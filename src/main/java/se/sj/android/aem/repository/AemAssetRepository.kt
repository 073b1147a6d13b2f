/*
 * Reads bundled JSON files from the app's assets and decodes them into response models with the
 * injected Json configuration. The file text is read on the IO dispatcher, while decoding runs in
 * the caller's coroutine context.
 */
package se.sj.android.aem.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import se.sj.android.aem.api.model.BookingResourcesResponse
import se.sj.android.aem.api.model.TravelPassResourcesResponse
import se.sj.android.fagus.common.di.IoDispatcher

/**
 * Repository for a local copy of the AEM API response. To be used if AEM API is not available.
 */
@Singleton
public class AemAssetRepository @Inject constructor(
    private val jsonConfig: Json,
    @ApplicationContext private val appContext: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    public suspend fun getBookingResources(
        context: Context = appContext,
    ): BookingResourcesResponse {
        return jsonConfig.decodeFromString(getDataFromAsset(context, "aem_booking.json"))
    }

    public suspend fun getTravelPassResources(
        context: Context = appContext,
    ): TravelPassResourcesResponse {
        return jsonConfig.decodeFromString(getDataFromAsset(context, "aem_travel_passes.json"))
    }

    /**
     * use closes the reader even if reading fails, and a missing asset throws from open to the
     * caller.
     */
    private suspend fun getDataFromAsset(context: Context, fileName: String): String =
        withContext(ioDispatcher) {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        }
}
