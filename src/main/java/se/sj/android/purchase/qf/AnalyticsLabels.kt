/*
 * Groups plain string labels as compile-time constants on a companion object, referenced as
 * AnalyticsLabels.START without creating an instance.
 */
package se.sj.android.purchase.qf

class AnalyticsLabels {
    companion object {
        const val START = "start"
        const val ABANDON = "abandon"
        const val NO_INTERNET = "no internet"
        const val NO_SETTINGS = "no settings"
        const val SHOW = "show"
        const val JOIN = "join"
        const val PASS = "pass"
        const val DISABLED = "disabled"
    }
}
