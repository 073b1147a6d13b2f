/*
 * Names the analytics backend that a wrapper call is sent to.
 */
package se.sj.android.analytics

enum class AnalyticsTarget {
    ADOBE,
    FIREBASE;
}
