/*
 * Exposes whether the timetable filters feature is switched on.
 */
package se.sj.android.purchase.timetable

interface TimetableFeatureFlags {
    val isTimetableFiltersFeatureFlagEnabled: Boolean
}
