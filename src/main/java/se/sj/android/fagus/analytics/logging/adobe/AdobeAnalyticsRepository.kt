/*
 * Builds the standard map of Adobe context variables that AdobeAnalytics attaches to every tracked
 * screen and action. getStandardMeasurementEvars reads app, device and customer details from
 * AnalyticsRepository. The private converters then turn each raw value into its report string, and
 * the result is keyed by the companion constants.
 */
package se.sj.android.fagus.analytics.logging.adobe

import se.sj.android.fagus.analytics.logging.AnalyticsRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdobeAnalyticsRepository @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
) {
    // Standard measurement eVars, following Adobe naming convention
    companion object {
        /**
         * Public so AdobeAnalytics can set it per screen; it is not among the nine standard
         * entries.
         */
        const val SJ_APP_PAGE_NAME: String = "sj.content.pageName"
        private const val SJ_APP_VERSION: String = "sj.app.version"
        private const val SJ_CHANNEL: String = "sj.channel"
        private const val SJ_CONTENT_LANGUAGE: String = "sj.content.language"
        private const val SJ_CONTENT_DEVICENAME: String = "sj.content.deviceName"
        private const val SJ_USER_STATUS: String = "sj.user.status"
        private const val SJ_USER_PRIOMEMBER: String = "sj.user.prioMember"
        private const val SJ_APP_APIVERSION: String = "sj.app.apiVersion"
        private const val SJ_USER_SJBIZ: String = "sj.user.sjbiz"
        private const val SJ_USER_ROLES = "sj.user.roles"
    }

    /**
     * Suspends while the prio level, SjBiz flag and roles are fetched. It throws
     * IllegalArgumentException for any channel other than SJApp, and the exception reaches the
     * logging caller.
     */
    suspend fun getStandardMeasurementEvars(): Map<String, String> {
        val channel = analyticsRepository.channel
        val versionName = analyticsRepository.versionName
        val language = analyticsRepository.language
        val deviceName = analyticsRepository.deviceName
        val isUserLoggedIn = analyticsRepository.isUserLoggedIn
        val prioLevel = analyticsRepository.getCustomerPrioLevel()
        val hasSjBiz = analyticsRepository.getHasSjBiz()
        val listOfRoles = analyticsRepository.getRoles()
        return mapOf(
            SJ_CHANNEL to getChannelString(channel),
            SJ_APP_VERSION to versionName,
            SJ_CONTENT_LANGUAGE to getLanguage(language),
            SJ_APP_APIVERSION to "19",
            SJ_CONTENT_DEVICENAME to cleanedForAdobe(deviceName, false),
            SJ_USER_STATUS to getLoggedIn(isUserLoggedIn),
            SJ_USER_PRIOMEMBER to getPrioLevel(prioLevel),
            SJ_USER_SJBIZ to hasSjBiz.toString(),
            SJ_USER_ROLES to listOfRoles,
        )
    }

    /**
     * Null or unrecognised levels map to "none", and "SJ_PRIO_GRAY", for example, becomes "gray".
     */
    private fun getPrioLevel(prioLevel: String?): String {
        return when (prioLevel) {
            "SJ_PRIO_BLACK" -> "black"
            "SJ_PRIO_WHITE" -> "white"
            "SJ_PRIO_GRAY" -> "gray"
            else -> "none"
        }
    }

    private fun getLoggedIn(loggedIn: Boolean): String {
        return if (loggedIn) "logged in" else "not logged in"
    }

    /**
     * For example, " Pixel   7 Pro " becomes "Pixel 7 Pro". The only caller passes false, so case
     * is kept.
     */
    private fun cleanedForAdobe(deviceName: String, lowerCase: Boolean): String {
        // Trim and collapse repeated whitespace into single spaces
        val strippedSpaces = deviceName
            .trim()
            .replace("\\s+".toRegex(), " ")
        // Locale.US keeps lowercasing independent of the device locale, for example of Turkish
        // dotted-i rules.
        return if (lowerCase) strippedSpaces.lowercase(Locale.US) else strippedSpaces
    }

    /**
     * The when has no else, so a new Language value will not compile until it is mapped here.
     */
    private fun getLanguage(language: AnalyticsRepository.Language) =
        when (language) {
            AnalyticsRepository.Language.Swedish -> "sv"
            AnalyticsRepository.Language.English -> "en"
        }

    private fun getChannelString(channel: AnalyticsRepository.Channel): String {
        return when (channel) {
            // Only SJApp is supported; any other channel ends all standard-eVar building with an
            // exception.
            AnalyticsRepository.Channel.SJApp -> "SJ App Android"
            else -> throw IllegalArgumentException("Adobe Analytics accidentally enabled for non consumer app / labs?")
        }
    }
}
