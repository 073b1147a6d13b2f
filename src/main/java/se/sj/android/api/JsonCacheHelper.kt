package se.sj.android.api

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Type

/**
 * Fetches data of type [T] located in filename and creates an Observable which
 * switches between different places to find the correct data to use:
 * 1. First it looks for it on disk.
 * 2. If not found there checks if the [filename] exists in the APK and returns data from there.
 *
 * Finally checks if disk storage is valid and if not updates it from a supplied API call
 * @param filename relative filename used for loading json data
 * @param requestMaker optional API call to fetch and store new data
 * @param forceNetwork forces a network call even if the disk storage is still valid
 * @param networkSuccess called when a network call is successful
 */
inline fun <reified T : Any> JsonCacheHelper.loadJson(
	filename: String,
	noinline requestMaker: ((File) -> Single<T>)?,
	forceNetwork: Boolean = false,
	noinline networkSuccess: () -> Unit = {},
) = loadJson(
	filename = filename,
	type = T::class.java,
	requestMaker = requestMaker,
	forceNetwork = forceNetwork,
	networkSuccess = networkSuccess,
)

/**
 * Reified variant that passes T's class as the Moshi type; generic T loses its type arguments this
 * way.
 */
inline fun <reified T : Any> JsonCacheHelper.loadFromAPK(filename: String) =
	loadFromAPK<T>(filename, T::class.java)

/**
 * Lets callers read bundled JSON directly or through the disk, APK and network chain.
 */
interface JsonCacheHelper {

	fun <T> loadFromAPK(filename: String, type: Type): Single<T>

	fun <T : Any> loadJson(
		filename: String,
		type: Type,
		requestMaker: ((File) -> Single<T>)?,
		forceNetwork: Boolean,
		networkSuccess: () -> Unit,
	): Observable<T>
}
