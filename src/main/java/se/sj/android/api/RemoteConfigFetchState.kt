/*
 * Models remote config fetching as in progress, done, or failed with an optional cause.
 */
package se.sj.android.api

sealed class RemoteConfigFetchState {
	object Fetching : RemoteConfigFetchState()
	object Fetched : RemoteConfigFetchState()
	data class Failed(val exception: Throwable?) : RemoteConfigFetchState()
}
