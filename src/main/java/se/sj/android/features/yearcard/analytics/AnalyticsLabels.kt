/*
 * Holds one analytics label constant, the label name for a discount code.
 */
package se.sj.android.features.yearcard.analytics

class AnalyticsLabels {
    companion object {
        const val DISCOUNT_CODE = "code"
    }
}
