/*
 * Listens for real-time Firebase Remote Config updates and activates the fetched values as soon as
 * one arrives, so they take effect without waiting for another activate call. Errors are only
 * logged.
 */
package se.sj.android.api

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import timber.log.Timber

class RemoteConfigImplUpdatingFirebaseRemoteConfigClosure1x5x1x1 internal constructor(
	private val remoteConfig: FirebaseRemoteConfig,
) : ConfigUpdateListener {

	override fun onUpdate(configUpdate: ConfigUpdate) {
		Timber.d("Updated Firebase remote config using real time update listener")
		remoteConfig.activate()
	}

	override fun onError(error: FirebaseRemoteConfigException) {
		Timber.e(error, "Error updating realtime firebase remote config ")
	}
}
