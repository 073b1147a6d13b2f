package se.sj.android.purchase.config

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.api.journey_search.ApiConfigResponse
import timber.log.Timber

/**
 * Loads the stored config and fetches a fresh one from the API
 * when nothing is stored or the cache file is stale.
 */
internal class PurchaseConfigRepositoryUpdateConfigClosure2x1(
	private val repository: PurchaseConfigRepository,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			val cachedConfig: ApiConfigResponse? = repository.readStoredConfigFile()
			// The cached value is published before the network call, so observers get something
			// immediately even if the fetch fails.
			repository.config.value = cachedConfig
			if (cachedConfig == null || repository.cacheFile.isDirty()) {
				val latestConfig = repository.api.getConfig()
				repository.config.value = latestConfig
				repository.updateStoredConfig(latestConfig)
			}
		} catch (e: Exception) {
			Timber.e(e)
		} finally {
			// Cleared even on failure so a later update can start a new job.
			repository.updateJob = null
		}
	}
}
