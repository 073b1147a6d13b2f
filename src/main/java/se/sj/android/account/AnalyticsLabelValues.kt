/*
 * String constants naming which account flow an analytics event came from, from login and signup
 * to profile edits and silent refresh.
 */
package se.sj.android.account

internal class AnalyticsLabelValues {
    companion object {
        internal const val SOURCE_LOGIN = "login"
        internal const val SOURCE_LOGOUT = "logout"
        internal const val SOURCE_RESET_PASSWORD = "reset_password"
        internal const val SOURCE_SIGNUP = "signup"
        internal const val SOURCE_EDIT_PROFILE = "edit_profile"
        internal const val SOURCE_SILENT_REFRESH = "silent_refresh"
    }
}
