/*
 * Supplies the context values attached to analytics: app version, language, device, channel, login
 * state and customer details. The singleton fetches customer data from the customer API and caches
 * it while the user stays logged in. The three public customer getters all read through that
 * cache, so only the first call or a call after a failure goes to the network.
 */
package se.sj.android.fagus.analytics.logging

import android.os.Build
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.core.ProductFlavor
import se.sj.android.fagus.api.customer.ApiSessionCustomer
import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.fagus.common.date.Application
import se.sj.android.msal.AuthManager
import timber.log.Timber

@Singleton
class AnalyticsRepository @Inject constructor(
	private val productFlavor: ProductFlavor,
	private val customerApi: CustomerApi,
	private val authManager: AuthManager,
) {

	private var customer: ApiSessionCustomer? = null

	val versionName: String
		get() = productFlavor.versionName

	/**
	 * Compares case-insensitively against the language of LOCALE_SWEDEN, and any other language
	 * maps to English.
	 */
	private fun isSwedish(language: String): Boolean = LOCALE_SWEDEN.language.equals(language, ignoreCase = true)

	val language: Language
		get() = if (isSwedish(Application.applicationLocale.language)) Language.Swedish else Language.English

	val deviceName: String
		get() = Build.MANUFACTURER + " - " + Build.MODEL

	/**
	 * Flavors are checked in this order, and a flavor matching none of the three throws instead of
	 * falling back to a default.
	 */
	val channel: Channel
		get() = when {
			productFlavor.isSj() -> Channel.SJApp
			productFlavor.isLabs() -> Channel.SJLabs
			productFlavor.isKvapp() -> Channel.SJKvapp
			else -> throw IllegalArgumentException("Unknown channel!")
		}

	val isUserLoggedIn: Boolean
		get() = authManager.isLoggedIn()

	// Returns the cached customer unless a fetch is forced; fetch failures clear the cache.
	private suspend fun getCustomer(forceNetworkFetch: Boolean = false): ApiSessionCustomer? {
		// A cached customer is dropped once the user is logged out.
		if (!isUserLoggedIn) customer = null
		return if (customer != null && !forceNetworkFetch) {
			customer
		} else if (isUserLoggedIn) {
			try {
				customer = customerApi.getCustomer().customer
				customer
			} catch (t: Exception) {
				Timber.e(t)
				customer = null
				null
			}
		} else {
			null
		}
	}

	suspend fun getCustomerPrioLevel() = getCustomer()?.membership?.level

	/**
	 * A missing customer, or a null or empty biz email, gives false.
	 */
	suspend fun getHasSjBiz() = !getCustomer()?.bizEmailAddress.isNullOrEmpty()

	/**
	 * Roles A and B give "A,B", and a missing customer gives an empty string.
	 */
	suspend fun getRoles() = getCustomer()?.roles?.joinToString(",") ?: ""

	enum class Channel {
		SJApp,
		SJLabs,
		SJKvapp
	}

	enum class Language {
		Swedish,
		English
	}
}
