/*
 * Sends screen views and user actions to Adobe tracking through FagusAnalytics. Each call first
 * fetches the standard measurement variables from AdobeAnalyticsRepository and merges them with
 * the call's own context variables.
 */
package se.sj.android.fagus.analytics.logging.adobe

import se.sj.android.fagus.analytics.core.FagusAnalytics
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Adobe analytics integration for Fagus, supports tracking screens and actions.
 */
@Singleton
class AdobeAnalytics @Inject constructor(
    private val fagusAnalytics: FagusAnalytics,
    private val fagusAdobeAnalyticsRepository: AdobeAnalyticsRepository,
) {

    suspend fun logAction(actionName: String, contextVariables: Map<String, String>) {
        Timber.d("Sending action to Adobe Analytics: $actionName")
        Timber.d("context variables: $contextVariables")
        val standardMeasurementEvars = fagusAdobeAnalyticsRepository.getStandardMeasurementEvars()
        // Kotlin map plus lets the right side win, so a standard eVar replaces any caller variable
        // that has the same key.
        val mergedContextVariables = contextVariables + standardMeasurementEvars
        fagusAnalytics.trackAdobeAction(actionName, mergedContextVariables)
    }

    suspend fun logScreen(screenName: String) {
        Timber.d("Sending screen to Adobe Analytics: $screenName")
        val standardMeasurementEvars = fagusAdobeAnalyticsRepository.getStandardMeasurementEvars()
        val contextVariables = mapOf(
            AdobeAnalyticsRepository.SJ_APP_PAGE_NAME to screenName,
            "sj.booking.salesSystem" to "s3",
        )
        // The order is reversed here, so the page name and sales system entries override any
        // standard eVar with the same key.
        val mergedContextVariables = standardMeasurementEvars + contextVariables

        fagusAnalytics.trackAdobeState(screenName, mergedContextVariables)
    }
}
