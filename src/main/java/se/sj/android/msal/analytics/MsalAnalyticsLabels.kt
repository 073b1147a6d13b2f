/*
 * Parameter keys used inside analytics event bundles.
 */
package se.sj.android.msal.analytics

object MsalAnalyticsLabels {
    const val LoginSource = "source"

    /**
     * Same key as LoginSource, so both write the one "source" parameter.
     */
    const val ErrorSource = "source"
    const val ErrorCode = "error_code"
    const val ErrorLabel = "label"

    const val LoginSuccessMFA = "mfa"
    const val ErrorReason = "reason"

    const val LoginResult = "result"
}
