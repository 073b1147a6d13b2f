/*
 * Lists the three booking modes used for analytics logging: Book, Rebook and Unknown.
 */
package se.sj.android.fagus.analytics.logging

enum class AnalyticsBookingMode {
    Book,
    Rebook,
    Unknown,
}
