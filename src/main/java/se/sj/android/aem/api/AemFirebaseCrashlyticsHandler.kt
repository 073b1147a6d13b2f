package se.sj.android.aem.api

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.ktor.serialization.JsonConvertException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AemFirebaseCrashlyticsHandler @Inject constructor(
  private val firebaseCrashlytics: FirebaseCrashlytics,
) {

  /**
   * Only JSON conversion failures are recorded; network and other errors are deliberately ignored
   * here.
   */
  fun logApiException(exception: Exception) {
    when (exception) {
      is JsonConvertException -> logApiJsonConvertException(exception)
      else -> {
        /*
         *  If we have other types of crashes we want to log, they can be added here
         */
      }
    }
  }

  /**
   * Records a non-fatal report, so a malformed response is visible without crashing the app.
   */
  private fun logApiJsonConvertException(jsonConvertException: JsonConvertException) {
    firebaseCrashlytics.recordException(jsonConvertException)
  }
}
