/*
 * Closed set of flows an MSAL error can come from; logMsalError stores the chosen labelValue under
 * the "source" key of the error event.
 */
package se.sj.android.msal.analytics

sealed class MsalAnalyticsSource(val labelValue: String) {
    data object Login : MsalAnalyticsSource("login")
    data object Logout : MsalAnalyticsSource("logout")
    data object Signup : MsalAnalyticsSource("signup")
    data object ResetPassword : MsalAnalyticsSource("reset_password")
    data object EditProfile : MsalAnalyticsSource("edit_profile")
    data object SilentRefresh : MsalAnalyticsSource("silent_refresh")
}
