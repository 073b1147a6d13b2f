package se.sj.android.msal.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.identity.client.exception.MsalException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MsalAnalytics @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
){
    /**
     * Logs error event with given [exception] and [source].
     */
    fun logMsalError(
        exception: MsalException,
        source: MsalAnalyticsSource,
    ) {
        // Each call builds a fresh Bundle, so parameters from one error never leak into the next
        // event.
        firebaseAnalytics.logEvent(MsalAnalyticsEvent.MsalError.name, Bundle().apply {
            putString(MsalAnalyticsLabels.ErrorCode, exception.errorCode)
            putString(MsalAnalyticsLabels.ErrorSource, source.labelValue)
            // The message is cut to its first 100 characters, and a null message stays null rather
            // than becoming empty text.
            putString(MsalAnalyticsLabels.ErrorLabel, exception.message?.take(100))
        })
    }

    /**
     * Logs analytics event to firebase.
     *
     * @param event The MsalAnalyticsEvent to be logged.
     * @param bundle A lambda function that allows adding additional data to the event.
     */
    fun logMsalEvent(
        event: MsalAnalyticsEvent,
        bundle: (Bundle.() -> Unit)? = null,
    ) {
        // A null lambda sends the event with a null Bundle, so no parameters are attached.
        firebaseAnalytics.logEvent(event.name, bundle?.let { Bundle().apply(it) })
    }
}
