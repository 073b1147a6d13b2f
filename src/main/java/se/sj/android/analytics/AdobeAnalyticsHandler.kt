/*
 * Forwards analytics entries to the Adobe Mobile SDK. onApplicationCreate sets up the SDK: it
 * registers the extensions and starts the SDK with an app ID chosen by environment. init stores
 * the DataLayer. log turns Screen entries into trackState calls and Action entries into
 * trackAction calls, and ignores every other entry kind. Screen tracking reads the DataLayer, so
 * init must run before the first Screen entry, or the lateinit property throws. Each event sent is
 * also echoed to the logcat logger.
 */
package se.sj.android.analytics

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import java.util.Locale
import javax.inject.Inject
import se.sj.android.api.Environment
import timber.log.Timber

class AdobeAnalyticsHandler @Inject constructor(
	private val logcatAnalyticsLogger: LogcatAnalyticsLogger,
	private val environment: Environment,
) : AnalyticsHandler {

	private lateinit var dataLayer: DataLayer

	private val isProduction: Boolean get() = environment == Environment.Production

	override fun onApplicationCreate(application: Application) {
		Timber.d("Initializing Adobe Analytics")
		MobileCore.setApplication(application)
		// Production logs only errors; every other environment logs at debug level.
		MobileCore.setLogLevel(if (isProduction) LoggingMode.ERROR else LoggingMode.DEBUG)
		try {
			Analytics.registerExtension()
			UserProfile.registerExtension()
			Identity.registerExtension()
			Lifecycle.registerExtension()
			Signal.registerExtension()
			// The app ID is configured inside start's callback, after all extensions have
			// registered. If a registration throws InvalidInitException, start is skipped and the
			// failure is only logged.
			MobileCore.start {
				val appId = appId
				MobileCore.configureWithAppID(appId)
				logcatAnalyticsLogger.logAdobeAnalytics("Init", "Initialized Adobe Analytics with app ID $appId")
			}
		} catch (e: InvalidInitException) {
			logcatAnalyticsLogger.logAdobeAnalytics("Init", "Failed to initialize Adobe Analytics")
		}
	}

	override fun init(dataLayer: DataLayer) {
		this.dataLayer = dataLayer
	}

	override fun log(entry: AnalyticsEntry) {
		// An Action whose context variables are null is sent with only the default channel
		// variable.
		when (entry) {
			is AnalyticsEntry.Screen -> logScreen(entry.screenName)
			is AnalyticsEntry.Action -> logAction(entry.actionName, entry.contextVariables ?: emptyMap())
			else -> Unit
		}
	}

	private fun logScreen(screenName: String?) {
		if (screenName != null) {
			Timber.d("Sending screen to Adobe Analytics: $screenName")
			// The pageName entry is added last, so it overrides any same key; a null screen name
			// sends nothing at all.
			val contextVariables = screenContextVariables() + mapOf("sj.content.pageName" to screenName)
			MobileCore.trackState(screenName, contextVariables)
			logcatAnalyticsLogger.logAdobeAnalytics("Track State", screenName, contextVariables)
		}
	}

	private fun logAction(actionName: String, contextVariables: Map<String, String>) {
		// With Kotlin's map plus, the right-hand map wins, so a caller-supplied sj.channel is
		// replaced by the default channel.
		val finalContextVariables = contextVariables + defaultContextVariables()
		Timber.d("Sending action to Adobe Analytics: $actionName")
		MobileCore.trackAction(actionName, finalContextVariables)
		logcatAnalyticsLogger.logAdobeAnalytics("Track Action", actionName, finalContextVariables)
	}

	private fun defaultContextVariables() = mapOf(sj_channel to channel)

	/**
	 * Builds the screen variables from the DataLayer's general and user sections, so calling this
	 * before init throws.
	 */
	private fun screenContextVariables(): Map<String, String> {
		val contextVariables = mutableMapOf<String, String>()
		contextVariables.putAll(defaultContextVariables())
		contextVariables[sj_app_version] = dataLayer.general.appVersion
		contextVariables[sj_content_language] = dataLayer.general.language.language
		contextVariables[sj_app_version] = dataLayer.general.appVersion
		contextVariables[sj_app_apiVersion] = "19"
		contextVariables[sj_content_deviceName] = dataLayer.general.deviceName.cleanedForAdobe(false)
		contextVariables[sj_user_status] = dataLayer.user.loggedIn.loggedInStatus
		contextVariables[sj_user_sjbiz] = dataLayer.user.isSJBiz.trueOrFalse
		contextVariables[sj_user_prioMember] = dataLayer.user.loyaltyTier.prioLevel
		contextVariables[sj_user_roles] = dataLayer.user.roles.cleanedForAdobe(true)
		contextVariables[sj_user_commuterCards] = dataLayer.user.commuterCards.cleanedForAdobe(true)
		return contextVariables
	}

	/**
	 * The production environment gets the production ID; every other environment gets the
	 * development ID.
	 */
	private val appId: String
		get() = if (isProduction) appIdProduction else appIdDevelopment

	private val channel: String get() = "SJ App Android"

	/**
	 * Cleans each element, drops those left empty, and joins the rest with a pipe. For example, ["
	 * Admin ", "  ", "Staff  User"] with lowercase true gives "admin|staff user".
	 */
	@Suppress("SameParameterValue")
	private fun List<String>.cleanedForAdobe(lowercase: Boolean): String {
		return this
			.mapNotNull { string ->
				val cleanedString = string.cleanedForAdobe(lowercase)
				cleanedString.ifEmpty { null }
			}
			.joinToString("|")
	}

	/**
	 * Lowercasing uses a fixed US locale, so the output does not vary with the device locale. The
	 * result is then trimmed, and inner runs of whitespace collapse to single spaces.
	 */
	private fun String.cleanedForAdobe(lowercase: Boolean): String {
		return (if (lowercase) this.lowercase(Locale.US) else this)
			.trim()
			.replace("\\s+".toRegex(), " ")
	}

	/**
	 * This when has no else branch, so a new Language value fails to compile until it is mapped
	 * here; the same holds for Tier below.
	 */
	private val DataLayer.General.Language.language get() = when (this) {
		DataLayer.General.Language.Swedish -> "sv"
		DataLayer.General.Language.English -> "en"
	}

	private val Boolean.loggedInStatus: String get() = if (this) "logged in" else "not logged in"

	private val Boolean.trueOrFalse get() = if (this) "true" else "false"

	private val DataLayer.User.Tier.prioLevel
		get() = when (this) {
			DataLayer.User.Tier.None -> "none"
			DataLayer.User.Tier.White -> "white"
			DataLayer.User.Tier.Gray -> "gray"
			DataLayer.User.Tier.Black -> "black"
		}

	companion object {
		private const val sj_channel = "sj.channel"
		private const val sj_app_version = "sj.app.version"
		private const val sj_app_apiVersion = "sj.app.apiVersion"
		private const val sj_content_deviceName = "sj.content.deviceName"
		private const val sj_content_language = "sj.content.language"
		private const val sj_user_status = "sj.user.status"
		private const val sj_user_sjbiz = "sj.user.sjbiz"
		private const val sj_user_prioMember = "sj.user.prioMember"
		private const val sj_user_roles = "sj.user.roles"
		private const val sj_user_commuterCards = "sj.user.commuterCards"

		private const val appIdDevelopment = "YOUR_ADOBE_APP_ID_DEVELOPMENT"
		private const val appIdProduction = "YOUR_ADOBE_APP_ID_PRODUCTION"
	}
}
