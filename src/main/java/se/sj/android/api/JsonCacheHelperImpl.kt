package se.sj.android.api

import android.content.Context
import android.content.res.AssetManager
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry
import com.melsanor.apputils.rxjava.util.suppressDispose
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okio.buffer
import okio.source
import se.sj.android.extensions.completeOnError
import se.sj.android.extensions.completeOnErrorUnlessEmpty
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.preferences.Preferences
import se.sj.android.util.DateUtils
import se.sj.android.util.FileLocker
import timber.log.Timber
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Cache layer for JSON files: the disk copy in the app cache directory comes first, then the
 * bundled asset, then an optional network refresh that writes through the same file.
 */
class JsonCacheHelperImpl @Inject constructor(
	private val fileLocker: FileLocker,
	private val moshi: Moshi,
	private val preferences: Preferences,
	private val context: Context,
) : JsonCacheHelper {

	companion object {
		/**
		 * Milliseconds in 24 hours, 86,400,000; a cache file this old or older allows a network
		 * fetch.
		 */
		private const val CACHE_TIMEOUT = 24 * 3600 * 1000 // 24 hours
	}

	/**
	 * Fetches data of type [T] located in filename and creates an Observable which
	 * switches between different places to find the correct data to use:
	 * 1. First it looks for it on disk.
	 * 2. If not found there checks if the [filename] exists in the APK and returns data from there.
	 *
	 * Finally checks if disk storage is valid and if not updates it from a supplied API call
	 * @param filename relative filename used for loading json data
	 * @param type type of expected result
	 * @param requestMaker optional API call to fetch and store new data
	 * @param forceNetwork forces a network call even if the disk storage is still valid
	 * @param networkSuccess called when a network call is successful
	 */
	override fun <T : Any> loadJson(
		filename: String,
		type: Type,
		requestMaker: ((File) -> Single<T>)?,
		forceNetwork: Boolean,
		networkSuccess: () -> Unit,
	): Observable<T> =
		Single
			.fromCallable { File(context.cacheDir, filename) }
			.subscribeOn(Schedulers.io())
			.flatMapObservable { cacheFile ->
				// REMEMBER that a failing Observable will prevent feeding of the next one
				// so make sure nothing ever fails
				val cache = loadFromDisk<T>(cacheFile, type)
				// The APK copy is only subscribed when the disk read completes empty, because
				// switchIfEmpty subscribes to it lazily.
				val fallback = loadFromAPK<T>(filename, type).toObservable()

				cache
					.switchIfEmpty(fallback
						.completeOnError())
					.concatWith(requestMaker?.let {
						// Network results are emitted after the disk or APK value, so a subscriber
						// can see two values, the stale one first.
						loadFromNetwork(cacheFile, forceNetwork, requestMaker, networkSuccess)
					} ?: Observable.empty())
			}
			.completeOnErrorUnlessEmpty() // Unless one of the above Observables produces
			// results, at least complete successfully instead of propagating the error
			// since everything is best-effort at this point
			.ensureObserveOnMain()

	/**
	 * Emits nothing when the file lock cannot be taken within 5 seconds, when the JSON is null, or
	 * when reading fails; errors are logged and then completed.
	 */
	private fun <T : Any> loadFromDisk(cacheFile: File, type: Type): Observable<T> = Maybe
		.fromCallable<T> {
			val source = fileLocker
				.get(cacheFile)
				.openRead(5, TimeUnit.SECONDS)
			// A null source means the lock was not obtained in time, so the read is skipped
			// instead of failing.
			if (source != null) {
				source
					.buffer()
					.use { moshi.adapter<T>(type).fromJson(it) }
			} else {
				null
			}
		}
		.doOnSubscribe { Timber.d("Reading %s from disk", cacheFile.name) }
		.doOnError { ErrorUtils.onRxError(it, "Failed to read %s from disk", cacheFile.name) }
		.onErrorComplete()
		.toObservable()
		.subscribeOn(Schedulers.io())

	/**
	 * Fails when the asset is missing or parses to null, which loadJson turns into completion.
	 */
	override fun <T> loadFromAPK(filename: String, type: Type): Single<T> = Single
		.fromCallable {
			// ACCESS_STREAMING reads the asset sequentially, which is all the JSON reader needs.
			JsonReader.of(context.assets.open(filename, AssetManager.ACCESS_STREAMING).source().buffer())
				.use { moshi.adapter<T>(type).fromJson(it)!! }
		}
		.subscribeOn(Schedulers.io())
		.doOnSubscribe { Timber.d("Reading %s from APK", filename) }
		.doOnError { ErrorUtils.onRxError(it, "Failed to read %s from the APK", filename) }
		.ensureObserveOnMain()

	private fun <T : Any> loadFromNetwork(
		cacheFile: File,
		forceNetwork: Boolean,
		requestMaker: (File) -> Single<T>,
		networkSuccess: () -> Unit,
	): Observable<T> = Observable
		.defer {
			// The last-modified time of the cache file counts as the last fetch; a missing file
			// gives 0, so the elapsed time is large and a fetch happens.
			val timeSinceLastFetch = DateUtils.currentTimeMillis() - cacheFile.lastModified()
			// Do not perform a network call unless allowed
			if ((forceNetwork || preferences.isFirstLaunchOfVersion()
					|| timeSinceLastFetch < 0 || timeSinceLastFetch >= CACHE_TIMEOUT)) {
				// The request receives the cache file so that it can store the fresh data where
				// loadFromDisk will find it next time.
				requestMaker(cacheFile)
					.doOnSubscribe { Timber.d("Reading %s from network", cacheFile.name) }
					.retry(backoff = ExponentialBackoff(2, TimeUnit.SECONDS))
					.doOnError { ErrorUtils.onRxError(it, "Failed to download %s from network", cacheFile.name) }
					.suppressDispose()
					.toObservable()
					.doOnNext { networkSuccess() }
			} else {
				Observable.empty()
			}
		}
}
