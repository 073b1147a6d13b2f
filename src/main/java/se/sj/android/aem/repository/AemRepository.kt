package se.sj.android.aem.repository

import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.aem.api.AemApi
import se.sj.android.aem.repository.model.BookingResources
import se.sj.android.aem.repository.model.LocalizedResources
import se.sj.android.aem.repository.model.TravelPassResources
import timber.log.Timber

/**
 * Repository for AEM resources. Will fall back to a local copy of the response.
 */
@Singleton
public class AemRepository @Inject constructor(
    private val api: AemApi,
    private val assetRepository: AemAssetRepository,
    private val resourceMapper: AemResourceMapper,
) {

    public suspend fun getBookingResources(): LocalizedResources<BookingResources> {
        // Any exception from the API, including bad responses and parse errors, switches to the
        // bundled copy, which may be older than the live data.
        val response = try {
            api.getBookingResources()
        } catch (exception: Exception) {
            // Fall back to asset repo if the request fails for any reason
            Timber.e(exception)
            // A failure while reading the bundled copy is not caught and reaches the caller.
            assetRepository.getBookingResources()
        }
        // Both live and bundled data go through the same mapper, so callers cannot tell which
        // source was used.
        return resourceMapper.mapResponseToLocalizedResources(response)
    }

    public suspend fun getTravelPassResources(): LocalizedResources<TravelPassResources> {
        val response = try {
            api.getTravelPassResources()
        } catch (exception: Exception) {
            // Fall back to asset repo if the request fails for any reason
            Timber.e(exception)
            assetRepository.getTravelPassResources()
        }
        return resourceMapper.mapResponseToLocalizedResources(response)
    }
}
