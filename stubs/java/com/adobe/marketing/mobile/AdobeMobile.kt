// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x API, com.adobe.marketing.mobile),
// which no registry serves here: the calls the app makes to set up and track. Nothing is sent
// anywhere: settings, tracked states and actions are accepted and dropped.
@file:JvmName("AdobeMobile")

package com.adobe.marketing.mobile

import android.app.Application

enum class LoggingMode { ERROR, DEBUG }

fun interface AdobeCallback<T> {
  fun call(value: T)
}

class InvalidInitException : Exception()

object MobileCore {
  @JvmStatic
  fun setApplication(application: Application) {
  }

  @JvmStatic
  fun setLogLevel(mode: LoggingMode) {
  }

  /** Starts the core with the registered extensions and then calls [callback]. */
  @JvmStatic
  fun start(callback: AdobeCallback<Any?>) {
    callback.call(null)
  }

  @JvmStatic
  fun configureWithAppID(appId: String) {
  }

  @JvmStatic
  fun trackState(state: String, contextData: Map<String, String>) {
  }

  @JvmStatic
  fun trackAction(action: String, contextData: Map<String, String>) {
  }
}

object Analytics {
  @JvmStatic
  fun registerExtension() {
  }
}

object UserProfile {
  @JvmStatic
  fun registerExtension() {
  }
}

object Identity {
  @JvmStatic
  fun registerExtension() {
  }
}

object Lifecycle {
  @JvmStatic
  fun registerExtension() {
  }
}

object Signal {
  @JvmStatic
  fun registerExtension() {
  }
}
