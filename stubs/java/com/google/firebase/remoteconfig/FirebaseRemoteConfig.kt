// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves here. There is no server: the values are the defaults the app sets, and a fetch
// activates them. Values are read back with Remote Config's conversions.
@file:JvmName("FirebaseRemoteConfigKt")

package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException

class FirebaseRemoteConfig private constructor() {
  private val defaults = HashMap<String, String>()

  fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

  @Synchronized
  fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
    defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
    return Tasks.forResult(null)
  }

  /** Drops the defaults; the settings need no resetting here. */
  @Synchronized
  fun reset(): Task<Void> {
    defaults.clear()
    return Tasks.forResult(null)
  }

  /** With no server, the active values are the defaults: succeeds with true. */
  fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

  fun activate(): Task<Boolean> = Tasks.forResult(true)

  /** No updates come without a server, so the listener is never called. */
  fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
  }

  @Synchronized
  fun getString(key: String): String = defaults[key] ?: ""

  @Synchronized
  fun getBoolean(key: String): Boolean = when (defaults[key]?.lowercase()) {
    "1", "true", "t", "yes", "y", "on" -> true
    else -> false
  }

  @Synchronized
  fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: 0.0

  @Synchronized
  fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

  companion object {
    private val instances = HashMap<String, FirebaseRemoteConfig>()

    @JvmStatic
    fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
      instances.getOrPut(app.name) { FirebaseRemoteConfig() }
    }
  }
}

class FirebaseRemoteConfigSettings private constructor() {
  class Builder {
    fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

    fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
  }
}

class ConfigUpdate private constructor()

interface ConfigUpdateListener {
  fun onUpdate(configUpdate: ConfigUpdate)

  fun onError(error: FirebaseRemoteConfigException)
}

open class FirebaseRemoteConfigException(detailMessage: String) : FirebaseException(detailMessage)

class FirebaseRemoteConfigClientException(detailMessage: String) : FirebaseRemoteConfigException(detailMessage)

class FirebaseRemoteConfigFetchThrottledException(detailMessage: String) : FirebaseRemoteConfigException(detailMessage)
