package se.sj.android.fagus.analytics.core

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.core.ApplicationProductFlavor
import se.sj.android.core.ProductFlavor
import se.sj.android.fagus.analytics.core.adobe.FagusAdobeAnalytics
import se.sj.android.fagus.analytics.core.firebase.FagusFirebaseAnalytics

/**
 * Main Fagus class to use for sending analytics events.
 * Forwards the events to e.g. Firebase or Adobe Analytics.
 */
@Singleton
class FagusAnalytics @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val fagusFirebaseAnalytics: FagusFirebaseAnalytics,
    private val fagusAdobeAnalytics: FagusAdobeAnalytics
) {
    /**
     * Adobe is set up once, when this singleton is built; if the flavor is not SJ at that point,
     * the later track calls are skipped as well.
     */
    init {
        if (isAdobeEnabled()) {
            fagusAdobeAnalytics.initializeAdobeAnalytics()
        }
    }

    /**
     * Read on every access, so no flavor is cached. A context that is not an
     * ApplicationProductFlavor gives null.
     */
    private val productFlavor: ProductFlavor?
        get() = (context as? ApplicationProductFlavor)?.getProductFlavor()

    /**
     * A missing flavor counts as disabled, so every Adobe call is dropped.
     */
    private fun isAdobeEnabled(): Boolean = productFlavor?.isSj() ?: false

    /**
     * Firebase uses the same SJ-only rule as Adobe, so both are switched on or off together.
     */
    private fun isFirebaseEnabled(): Boolean = productFlavor?.isSj() ?: false

    /**
     * Log a Firebase event.
     * @see FirebaseAnalytics.logEvent
     */
    fun logFirebaseEvent(event: String, params: Bundle? = null) {
        if (isFirebaseEnabled()) {
            fagusFirebaseAnalytics.logEvent(event, params)
        }
    }

    /**
     * Track an Adobe action.
     * @see MobileCore.trackAction what an action is in Adobe
     */
    fun trackAdobeAction(actionName: String, contextVariables: Map<String, String>) {
        if (isAdobeEnabled()) {
            fagusAdobeAnalytics.trackAction(actionName, contextVariables)
        }
    }

    /**
     * Track an Adobe state.
     * @see MobileCore.trackState what a state is in Adobe
     */
    fun trackAdobeState(screenName: String, contextVariables: Map<String, String>) {
        if (isAdobeEnabled()) {
            fagusAdobeAnalytics.trackState(screenName, contextVariables)
        }
    }
}
