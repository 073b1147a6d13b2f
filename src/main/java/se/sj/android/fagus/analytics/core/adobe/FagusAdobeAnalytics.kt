/*
 * Starts the Adobe mobile SDK and forwards actions and screen states to it, mirroring each one to
 * the Logcat logger. The injected environment picks the app ID and the SDK log level: production
 * gets the production ID with error-only logging, and every other environment gets the development
 * ID with debug logging. initializeAdobeAnalytics should run before tracking, and it does nothing
 * when the injected context is not an Application.
 */
package se.sj.android.fagus.analytics.core.adobe

import android.app.Application
import android.content.Context
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.Environment
import se.sj.android.fagus.analytics.core.FagusLogcatAnalyticsLogger
import timber.log.Timber

@Singleton
internal class FagusAdobeAnalytics @Inject constructor(
    @ApplicationContext private val context: Context,
    private val environment: Environment,
    private val fagusLogcatAnalyticsLogger: FagusLogcatAnalyticsLogger
) {
    /**
     * Null when the context is not an Application, which makes initializeAdobeAnalytics skip all
     * setup.
     */
    private val application: Application? get() = context as? Application

    private val isProduction: Boolean get() = environment == Environment.Production

    // Production environment uses the production app ID, all others the development one
    private val appId: String
        get() = if (isProduction) APP_ID_PROD else APP_ID_DEV

    private val loggingMode: LoggingMode
        get() = if (isProduction) LoggingMode.ERROR else LoggingMode.DEBUG

    fun initializeAdobeAnalytics() {
        application?.let {
            Timber.d("Initializing Adobe Analytics")
            MobileCore.setApplication(it)
            MobileCore.setLogLevel(loggingMode)

            // The extensions are registered before MobileCore.start, and the app ID is configured
            // inside the start callback. An InvalidInitException is caught and only reported
            // through the logger, which prints it only while tracing is enabled.
            try {
                Analytics.registerExtension()
                UserProfile.registerExtension()
                Identity.registerExtension()
                Lifecycle.registerExtension()
                Signal.registerExtension()

                MobileCore.start {
                    val appId = appId
                    MobileCore.configureWithAppID(appId)
                    fagusLogcatAnalyticsLogger.logAdobeAnalytics(
                        "Init",
                        "Initialized Adobe Analytics with app ID $appId"
                    )
                }
            } catch (e: InvalidInitException) {
                fagusLogcatAnalyticsLogger.logAdobeAnalytics("Init", "Failed to initialize Adobe Analytics")
            }
        }
    }

    /**
     * Sends the action to the SDK first, then logs the same name and variables; trackState below
     * follows the same order for screens.
     */
    fun trackAction(actionName: String, contextVariables: Map<String, String>) {
        Timber.d("Sending action to Adobe Analytics: $actionName")
        MobileCore.trackAction(actionName, contextVariables)
        fagusLogcatAnalyticsLogger.logAdobeAnalytics("Track Action", actionName, contextVariables)
    }

    fun trackState(screenName: String, contextVariables: Map<String, String>) {
        Timber.d("Sending screen to Adobe Analytics: $screenName")
        MobileCore.trackState(screenName, contextVariables)
        fagusLogcatAnalyticsLogger.logAdobeAnalytics("Track State", screenName, contextVariables)
    }

    companion object {
        private const val APP_ID_PROD = "ADOBE_LAUNCH_APP_ID_PROD"
        private const val APP_ID_DEV = "ADOBE_LAUNCH_APP_ID_DEV"
    }
}
