/*
 * Pairs an analytics entry with its targets, which default to none.
 */
package se.sj.android.analytics

class LogEntry(
    val analyticsEntry: AnalyticsEntry,
    val analyticsTargets: List<AnalyticsTarget> = emptyList()
)
