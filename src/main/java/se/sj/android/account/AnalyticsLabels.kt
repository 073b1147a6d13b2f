/*
 * Parameter keys for account analytics events, in one group for error reports and one for login
 * outcomes; the two source keys share the same string.
 */
package se.sj.android.account

internal class AnalyticsLabels {
    companion object {
        internal const val ERROR_SOURCE = "source"
        internal const val ERROR_CODE = "error_code"
        internal const val ERROR_LABEL = "label"
        internal const val ERROR_REASON = "reason"

        internal const val LOGIN_SUCCESS_MFA = "mfa"
        internal const val LOGIN_SOURCE = "source"
        internal const val LOGIN_RESULT = "result"
    }
}
