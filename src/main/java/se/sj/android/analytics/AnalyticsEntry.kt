/*
 * Defines the closed set of analytics records that callers pass to an AnalyticsHandler's log:
 * category/action events, Bundle-based events, screen views, exceptions, named actions with
 * context variables, a dimensions marker, and two sign-in failures. Because the class is sealed, a
 * when over an entry can cover every case without an else branch.
 */
package se.sj.android.analytics

import android.app.Activity
import android.os.Bundle
import com.microsoft.identity.client.exception.MsalException

sealed class AnalyticsEntry {
    class Event(
        val category: String,
        val action: String,
        val label: String? = null,
        val value: Long? = null,
    ) : AnalyticsEntry()

    class BundleEvent(
        val action: String,
        val bundle: Bundle
    ) : AnalyticsEntry()

    class Screen(
        val screenName: String?,
        val activity: Activity?
    ) : AnalyticsEntry()

    class Exception(
        val description: String,
        val body: String?,
        val path: String?,
        val nonFatal: Boolean
    ) : AnalyticsEntry()

    class Action(
        val actionName: String,
        val contextVariables: Map<String, String>? = null
    ) : AnalyticsEntry()

    /**
     * Carries no data, so there is a single shared instance.
     */
    data object Dimensions : AnalyticsEntry()

    /**
     * An MSAL failure; source names the operation that failed, e.g. "silent_refresh".
     */
    class MsalError(
        val exception: MsalException,
        val source: String
    ) : AnalyticsEntry()

    /**
     * The API refused to create a session token from an MSAL token.
     */
    class SJApiCreateTokenFromJwtError(
        val error: kotlin.Exception
    ) : AnalyticsEntry()
}
