/*
 * Closed set of analytics events whose name strings MsalAnalytics sends to Firebase as event
 * names.
 */
package se.sj.android.msal.analytics

sealed class MsalAnalyticsEvent(val name: String) {
    data object SjApiCreateTokenFromJwtError : MsalAnalyticsEvent("sjapi_create_token_from_jwt_error")
    data object MsalError : MsalAnalyticsEvent("msal_error")
    data object LoginSuccess : MsalAnalyticsEvent("login_success")
}
